/*
 * Integration tests of the publication service. They run against a started runtime and an HTTP
 * receiver on the loopback address. One setup starts the receiver, points the staging and live
 * URLs at it, boots the runtime, and keeps one repository session and the PublicationService in
 * static fields that every test shares. Each test creates its own documents under /draft-domain or
 * /staging-domain, queues them with a prepare call and checks the life-cycle state read back from
 * the session. stage and publish take only the session, so they act on documents prepared earlier
 * rather than on a named one.
 */
package org.renterio.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.PathRef;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.ecm.platform.wp.adapter.PublishableDocument;
import org.renterio.ecm.platform.wp.service.PublicationService;
import org.renterio.ecm.platform.wp.service.PublicationServiceImpl;
import org.renterio.ecm.platform.wp.service.ServerDetailsDescriptor;
import org.renterio.runtime.api.Framework;
import org.renterio.stubs.wp.PublicationReceiver;

class WebPublisherTest {

    static PublicationReceiver receiver;

    static CoreSession session;

    static PublicationService service;

    @BeforeAll
    static void startServer() throws Exception {
        // The user name and password given here are what the staging server details must carry for
        // the receiver to accept a send. The second test swaps in a wrong password to get a
        // refusal.
        receiver = new PublicationReceiver(0, "publisher", "secret");
        receiver.start();
        Properties settings = RenterioServer.loadSettings(null);
        // Both URLs are built from getPort(), so start() must run first. Staging and live differ
        // only in their path.
        settings.setProperty("wp.staging.url", "http://127.0.0.1:" + receiver.getPort() + "/staging");
        settings.setProperty("wp.live.url", "http://127.0.0.1:" + receiver.getPort() + "/live");
        // The runtime must be up before the Framework.getService lookups below can find the
        // repository manager and the service.
        new RenterioServer(settings).startRuntime();
        session = Framework.getService(RepositoryManager.class).openSession("default");
        service = Framework.getService(PublicationService.class);
    }

    @AfterAll
    static void stopReceiver() {
        receiver.stop();
    }

    /**
     * Creates the document at parent/name with the given type and returns the created model, whose
     * ref the tests later use.
     */
    static DocumentModel create(String parent, String name, String type) throws ClientException {
        return session.createDocument(new DocumentModel(parent, name, type));
    }

    /**
     * Re-reads the document through the session instead of using the model in hand, so it sees the
     * state the service calls set.
     */
    static String state(DocumentModel doc) throws ClientException {
        return session.getDocument(doc.getRef()).getCurrentLifeCycleState();
    }

    @Test
    void prepareStagingMovesTheSubtreeAndTheParentsUpToTheDraftDomain() throws Exception {
        DocumentModel s1 = create("/draft-domain", "s1", "Folder");
        DocumentModel s2 = create("/draft-domain/s1", "s2", "Folder");
        DocumentModel sibling = create("/draft-domain/s1", "sibling", "File");
        DocumentModel doc = create("/draft-domain/s1/s2", "doc", "File");
        // Preparing the middle folder is expected to mark it, its descendant and its ancestor s1.
        // It should leave the sibling in draft and the domain root in project.
        service.prepareStaging(session, s2);
        for (DocumentModel prepared : List.of(s1, s2, doc)) {
            assertEquals("readyToStage", state(prepared));
        }
        assertEquals("draft", state(sibling));
        assertEquals("project", session.getDocument(new PathRef("/draft-domain")).getCurrentLifeCycleState());
        // Sends the prepared documents so they do not stay ready to stage.
        service.stage(session);
    }

    @Test
    void stageSendsTheDocumentsBackToDraftWithAVersionOnlyWhenTheServerAccepts() throws Exception {
        DocumentModel doc = create("/draft-domain", "st", "File");
        // The server details are replaced with a wrong password before staging and restored in the
        // finally block, so later tests still send with the accepted password.
        service.prepareStaging(session, doc);
        ((PublicationServiceImpl) service).registerContribution(new ServerDetailsDescriptor(
                "http://127.0.0.1:" + receiver.getPort() + "/staging", "publisher", "wrong"), "stagingServerDetails", null);
        try {
            // There is no catch, so a refused send must not throw for this test to pass.
            service.stage(session);
        } finally {
            ((PublicationServiceImpl) service).registerContribution(new ServerDetailsDescriptor(
                    "http://127.0.0.1:" + receiver.getPort() + "/staging", "publisher", "secret"), "stagingServerDetails", null);
        }
        // A refused send leaves the document queued and creates no version.
        assertEquals("readyToStage", state(doc));
        assertEquals(0, session.getVersions(doc.getRef()).size());

        // GregorianCalendar months are zero-based, so 0 is the first month.
        Calendar start = new GregorianCalendar(2030, 0, 1);
        // With the accepted password, the dated stage returns the document to draft, makes exactly
        // one version and stores the given start date.
        service.stage(session, start);
        assertEquals("draft", state(doc));
        assertEquals(1, session.getVersions(doc.getRef()).size());
        assertEquals(start, session.getDocument(doc.getRef()).getAdapter(PublishableDocument.class).getStartPublishingDate());
    }

    @Test
    void theDatedPrepareSetsTheDatesAndStageKeepsThem() throws Exception {
        DocumentModel doc = create("/draft-domain", "dated", "File");
        Calendar start = new GregorianCalendar(2031, 5, 1);
        Calendar end = new GregorianCalendar(2031, 11, 31);
        // The dated prepare stores both dates at once. Month 5 is the sixth month and 11 the
        // twelfth.
        service.prepareStaging(session, doc, start, end);
        PublishableDocument publishable = session.getDocument(doc.getRef()).getAdapter(PublishableDocument.class);
        assertEquals(start, publishable.getStartPublishingDate());
        assertEquals(end, publishable.getEndPublishingDate());
        // Staging without dates must keep the dates set when the document was prepared.
        service.stage(session);
        publishable = session.getDocument(doc.getRef()).getAdapter(PublishableDocument.class);
        assertEquals("draft", state(doc));
        assertEquals(start, publishable.getStartPublishingDate());
        assertEquals(end, publishable.getEndPublishingDate());
    }

    @Test
    void publishStagesTheDocumentsAndDeletesTheMarkedOnes() throws Exception {
        DocumentModel live = create("/staging-domain", "live", "File");
        DocumentModel gone = create("/staging-domain", "gone", "Folder");
        DocumentModel goneChild = create("/staging-domain/gone", "child", "File");
        DocumentModel removed = create("/staging-domain", "removed", "File");
        for (DocumentModel doc : List.of(gone, goneChild, removed)) {
            // The three documents to be removed go through these two transitions first. The live
            // document goes through neither.
            doc.followTransition("readyToGoLive");
            doc.followTransition("backToStaged");
        }
        service.preparePublishing(session, live);
        // Marking the folder also marks its child, as the next assertion checks.
        service.prepareRemoveFromLiveAndDelete(session, gone);
        assertEquals("removeFromLiveAndDelete", state(goneChild));
        service.publish(session);
        assertEquals("staged", state(live));
        // After publish, documents marked for removal and deletion are gone, so looking them up
        // throws ClientException.
        assertThrows(ClientException.class, () -> session.getDocument(gone.getRef()));
        assertThrows(ClientException.class, () -> session.getDocument(goneChild.getRef()));

        // Removing from live alone does not delete the document. After the second publish it is
        // expected back in staged.
        service.prepareRemoveFromLive(session, removed);
        service.prepareRemoveFromStaging(session, live);
        assertEquals("removeFromStaging", state(live));
        service.publish(session);
        assertEquals("staged", state(removed));
    }

    @Test
    void onlyPublishableDocumentsHaveThePublishableAdapter() throws Exception {
        // The domain root yields no PublishableDocument adapter, while a File does, and it has a
        // non-empty UUID.
        assertNull(session.getDocument(new PathRef("/draft-domain")).getAdapter(PublishableDocument.class));
        assertFalse(create("/draft-domain", "p", "File").getAdapter(PublishableDocument.class).getUUID().isEmpty());
    }
}
