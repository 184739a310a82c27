/*
 * Runs the web publisher example end to end and checks both what it prints and how its staging and
 * live actions respond. The first test swaps System.out for an in-memory buffer around main, then
 * searches the captured text for lines giving each document's path, lifecycle state and version
 * count. The second test runs main again, opens a session on the "default" repository, and wires
 * fresh StagingActions and LiveActions through the example's inject method. It then drives those
 * actions against a new File document while switching the "wp.role" framework property between
 * "draft" and "staging".
 */
package org.renterio.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.ecm.platform.wp.adapter.PublishableDocument;
import org.renterio.ecm.platform.wp.draft.StagingActions;
import org.renterio.ecm.platform.wp.staging.LiveActions;
import org.renterio.runtime.api.Framework;

class WebPublisherExampleTest {

    @Test
    void aDocumentGoesThroughStagingAndPublishing() throws Exception {
        // The real stream is kept so the finally block can put it back even if main throws;
        // otherwise every later test would print into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            WebPublisherExample.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // toString decodes with the platform default charset, which is the same charset the
        // wrapping PrintStream used to encode.
        String printed = buffer.toString();
        // The whole captured output is the assertion message, so a failed match shows everything
        // main printed.
        assertTrue(printed.contains("ready to stage: /draft-domain/news/article is readyToStage, 0 version(s)"), printed);
        assertTrue(printed.contains("/draft-domain/news/article is draft, 1 version(s)"), printed);
        assertTrue(printed.contains("ready to go live: /staging-domain/article is readyToGoLive"), printed);
        assertTrue(printed.contains("/staging-domain/article is staged, 1 version(s)"), printed);
    }

    @Test
    void theActionsFollowTheRoleTheSelectionAndTheForm() throws Exception {
        // The example is run first; the document below is created under "/draft-domain", the same
        // parent the printed paths in the first test refer to.
        WebPublisherExample.main(new String[0]);
        CoreSession session = Framework.getService(RepositoryManager.class).openSession("default");
        WebPublisherExample example = new WebPublisherExample(session);
        StagingActions staging = example.inject(new StagingActions());
        LiveActions live = example.inject(new LiveActions());
        DocumentModel doc = session.createDocument(new DocumentModel("/draft-domain", "form", "File"));

        // With nothing selected, staging cannot be prepared, and both selection-based transitions
        // leave the document in "draft".
        Framework.getProperties().setProperty("wp.role", "draft");
        assertFalse(staging.getCanPrepareStaging());
        staging.readyToStageCurrentSelection();
        staging.removeFromStagingCurrentSelection();
        assertEquals("draft", session.getDocument(doc.getRef()).getCurrentLifeCycleState());
        // Once the document is selected, the draft role may prepare staging and stage, but may
        // neither prepare publishing nor publish.
        example.select(doc);
        assertTrue(staging.getCanPrepareStaging());
        assertTrue(staging.getCanStage());
        assertFalse(live.getCanPreparePublishing());
        assertFalse(live.getCanPublish());

        // Only the end date is set on the form, and GregorianCalendar months count from 0, so this
        // is 1 January 2040. The start date is therefore checked only against the current time,
        // not against a fixed value.
        example.dateFormBean.setEndPublishingDate(new GregorianCalendar(2040, 0, 1).getTime());
        staging.advancedReadyToStageCurrentDocument();
        PublishableDocument publishable = session.getDocument(doc.getRef()).getAdapter(PublishableDocument.class);
        assertEquals("readyToStage", session.getDocument(doc.getRef()).getCurrentLifeCycleState());
        assertEquals(2040, publishable.getEndPublishingDate().get(Calendar.YEAR));
        assertTrue(publishable.getStartPublishingDate().getTimeInMillis() <= System.currentTimeMillis());

        // The same action objects answer differently after the property changes, so the role is
        // looked up on each call rather than when the actions were injected.
        Framework.getProperties().setProperty("wp.role", "staging");
        assertFalse(staging.getCanStage());
        assertTrue(live.getCanPreparePublishing());
        assertTrue(live.getCanPublish());
    }
}
