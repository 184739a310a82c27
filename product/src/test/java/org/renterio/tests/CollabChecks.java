/*
 * Checks collaboration between this workbench's collaboration manager and a second ECF generic
 * client, both connected to one local generic server. The server and its URL are static because
 * ChecksApplication creates a new instance per test: the first connect creates them and points the
 * manager's user ID preference at the server, and every later test reuses them. Each test still
 * gets its own client container and shell, and both are disposed afterwards. waitFor pumps the UI
 * event loop while it polls, so incoming messages, dialogs and timers are handled on this thread.
 * request answers the publisher's dialog from a UI timer while the participation request runs on a
 * pool thread.
 */
package org.renterio.tests;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.eclipse.ecf.core.ContainerFactory;
import org.eclipse.ecf.core.IContainer;
import org.eclipse.ecf.core.identity.ID;
import org.eclipse.ecf.core.identity.IDFactory;
import org.eclipse.ecf.core.sharedobject.ISharedObjectContainer;
import org.eclipse.ecf.core.sharedobject.ISharedObjectManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipsian.composer.ui.viewers.Document;
import org.eclipsian.composer.ui.viewers.HTMLViewer;
import org.eclipsian.swt.composer.HyperComposer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.rcp.collab.CollabPlugin;
import org.renterio.ecm.rcp.collab.ICollaborationManager;
import org.renterio.ecm.rcp.collab.editor.ISharedDocument;
import org.renterio.ecm.rcp.collab.editor.SharedHTMLEditorSupport;
import org.renterio.ecm.rcp.internal.collab.CollaborationManager;
import org.renterio.ecm.rcp.internal.collab.editor.DocumentSharedObject;
import org.renterio.ecm.rcp.internal.collab.editor.PublishedDocumentTracker;
import org.renterio.stubs.ecf.GenericServer;

/**
 * The collaboration manager of this workbench and a second client, connected to a generic server on
 * a free loopback port.
 */
class CollabChecks {

    /**
     * Static so that it outlives the per-test instances; it is created only once, by the first
     * test that runs.
     */
    static GenericServer server;

    static String url;

    /**
     * This is the store that hasValidConfiguration and the manager read the user ID, group
     * channel, container type and password from.
     */
    final IPreferenceStore store = CollabPlugin.getDefault().getPreferenceStore();

    final Display display = PlatformUI.getWorkbench().getDisplay();

    /**
     * The second client. It is created and connected fresh for every test.
     */
    IContainer other;

    Shell shell;

    @BeforeEach
    void connect() throws Exception {
        // Only the first test run creates the server and sets the manager's user ID to the server
        // URL.
        if (server == null) {
            // Port 0 lets the system choose a free port, which getPort then reports.
            server = new GenericServer(0);
            url = "ecftcp://127.0.0.1:" + server.getPort() + "/server";
            store.setValue("userID", url);
            // the first call, before any connection, connects
            assertFalse(CollaborationManager.getDefault().isPublished("doc-0"));
        }
        other = ContainerFactory.getDefault().createContainer("ecf.generic.client");
        // The connect ID is made in the client's own connect namespace from the same URL, and no
        // connect context is passed.
        other.connect(IDFactory.getDefault().createID(other.getConnectNamespace(), url), null);
        // Viewers built by a test use this shell as their parent, so disposing it in disconnect
        // closes them too.
        shell = new Shell(display);
    }

    @AfterEach
    void disconnect() {
        other.dispose();
        shell.dispose();
    }

    /**
     * Polls at most 500 times with 20 ms sleeps, which is roughly ten seconds plus dispatch time.
     * Before each sleep it drains every pending UI event. The final assertion turns a timeout into
     * a test failure.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            while (PlatformUI.getWorkbench().getDisplay().readAndDispatch()) {
                // dispatch
            }
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    PublishedDocumentTracker tracker(IContainer container) throws Exception {
        PublishedDocumentTracker tracker = new PublishedDocumentTracker();
        ((ISharedObjectContainer) container).getSharedObjectManager().addSharedObject(
                IDFactory.getDefault().createStringID(PublishedDocumentTracker.class.getName()), tracker, null);
        return tracker;
    }

    @Test
    void aValidConfigurationNamesAContainerTypeAUserAndAGroupChannel() {
        // The configuration made by connect is valid. Each following step breaks one setting and
        // then restores it: a user ID that is not the server URL, an empty group channel or an
        // empty container type each make it invalid, while an empty password leaves it valid.
        assertTrue(CollaborationManager.hasValidConfiguration());
        store.setValue("userID", "<user>@example.com");
        assertFalse(CollaborationManager.hasValidConfiguration());
        store.setValue("userID", url);
        store.setValue("groupChannel", "");
        assertFalse(CollaborationManager.hasValidConfiguration());
        store.setToDefault("groupChannel");
        store.setValue("containerType", "");
        assertFalse(CollaborationManager.hasValidConfiguration());
        store.setToDefault("containerType");
        store.setValue("password", "");
        assertTrue(CollaborationManager.hasValidConfiguration());
    }

    @Test
    void thePreferencePageHidesThePassword() {
        // The page is found by its node ID and its control is built inside this test's shell, so
        // the search below sees only that page's widgets.
        IPreferenceNode node = PlatformUI.getWorkbench().getPreferenceManager()
                .find("org.renterio.ecm.rcp.collab.preferences");
        node.createPage();
        node.getPage().createControl(shell);
        // user ID, password, group channel
        assertEquals('*', HTMLEditorChecks.findAll(shell, Text.class).get(1).getEchoChar());
        // Releases the page; its widgets themselves go when the shell is disposed after the test.
        node.disposeResources();
    }

    @Test
    void everyClientKnowsThePublishersOfADocument() throws Exception {
        ICollaborationManager manager = CollaborationManager.getDefault();
        ID document = IDFactory.getDefault().createStringID("doc-1");
        manager.publish("doc-1");
        // a tracker made later asks for the documents published already
        PublishedDocumentTracker tracker = tracker(other);
        waitFor(() -> tracker.isPublished(document));
        // At this point the only publisher is the manager's own container.
        assertArrayEquals(new ID[] { manager.getContainer().getID() }, tracker.getPublishers(document));

        // Once the second client also publishes, the manager has to see two publishers; after the
        // manager unpublishes, the tracker keeps just one.
        tracker.add(document);
        waitFor(() -> publishers(manager, "doc-1") == 2);
        manager.unpublish("doc-1");
        waitFor(() -> tracker.getPublishers(document).length == 1);
        // a client that leaves publishes nothing any more
        other.disconnect();
        // Disconnecting the client has to clear its entry on the manager's side, leaving no
        // publishers at all.
        waitFor(() -> publishers(manager, "doc-1") == 0);
    }

    /**
     * Wraps checked exceptions so the call can be used inside BooleanSupplier lambdas, which
     * cannot throw them.
     */
    static int publishers(ICollaborationManager manager, String documentId) {
        try {
            return manager.getPublishers(documentId).length;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Asks for participation; the publisher's user presses the button.
     */
    boolean request(PublishedDocumentTracker tracker, ID document, String button) throws Exception {
        // The timer runs on the UI thread every 100 ms until it finds a shell titled
        // "Collaboration" with a button of the wanted label, then sends that button a Selection
        // event. It reschedules itself through `this`, which is why it is an anonymous class and
        // not a lambda.
        display.timerExec(100, new Runnable() {
            public void run() {
                for (Shell dialog : display.getShells()) {
                    for (Button found : HTMLEditorChecks.findAll(dialog, Button.class)) {
                        if ("Collaboration".equals(dialog.getText()) && button.equals(found.getText())) {
                            found.notifyListeners(SWT.Selection, new Event());
                            return;
                        }
                    }
                }
                display.timerExec(100, this);
            }
        });
        // The request waits for the publisher's answer, so it runs on a pool thread while waitFor
        // keeps the UI thread dispatching; that lets the dialog open and the timer press its
        // button.
        CompletableFuture<Boolean> answer = CompletableFuture.supplyAsync(
                () -> tracker.requestParticipation(other.getID(), document));
        waitFor(answer::isDone);
        // The future is already done at this point, so get returns immediately; an exception from
        // the request arrives wrapped in an ExecutionException.
        return answer.get();
    }

    /**
     * A page of this client opens the document, not published yet, so it publishes it; the other
     * client's tracker, once it knows.
     */
    PublishedDocumentTracker publish(HTMLViewer viewer, ID document) throws Exception {
        // The text is set before the editor support is created, so the document is published with
        // "Hello" in it. The support object itself is not kept.
        viewer.setDocument(new Document("<p>Hello</p>"));
        new SharedHTMLEditorSupport(viewer, document.getName());
        PublishedDocumentTracker tracker = tracker(other);
        waitFor(() -> tracker.isPublished(document));
        return tracker;
    }

    /**
     * Lets the messages on their way arrive.
     */
    void settle() throws InterruptedException {
        // The condition depends only on elapsed time, so waitFor always ends after about half a
        // second, having dispatched events throughout.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    void aParticipantEditsTheDocumentOnceThePublisherAccepts() throws Exception {
        HTMLViewer viewer = new HTMLViewer(shell, SWT.NONE);
        ID document = IDFactory.getDefault().createStringID("doc-2");
        PublishedDocumentTracker tracker = publish(viewer, document);

        // Both "No" and a third button labelled "Leave me alone" count as a refusal, and a refusal
        // leaves no shared object on the other client. Only "Yes" creates one.
        assertFalse(request(tracker, document, IDialogConstants.NO_LABEL));
        assertFalse(request(tracker, document, "Leave me alone"));
        assertNull(((ISharedObjectContainer) other).getSharedObjectManager().getSharedObject(document));
        assertTrue(request(tracker, document, IDialogConstants.YES_LABEL));
        ISharedDocument shared = (ISharedDocument) ((ISharedObjectContainer) other).getSharedObjectManager()
                .getSharedObject(document);
        Document copy = new Document("");
        // The empty copy must receive the publisher's current text once it is connected.
        shared.connect(copy);
        waitFor(() -> copy.get().contains("Hello"));

        ((HyperComposer) viewer.getControl()).execCommand("selectAll");
        ((HyperComposer) viewer.getControl()).execCommand("bold");
        // Edits travel both ways: bold applied in the publisher's composer shows up in the copy,
        // and text set in the copy shows up in the publisher's viewer.
        waitFor(() -> copy.get().contains("<b>Hello</b>"));
        copy.set("<p>Bye</p>");
        waitFor(() -> viewer.getDocument().get().contains("Bye"));
    }

    @Test
    void aClosedPageLeavesTheSharedDocument() throws Exception {
        HTMLViewer viewer = new HTMLViewer(shell, SWT.NONE);
        ID document = IDFactory.getDefault().createStringID("doc-3");
        PublishedDocumentTracker tracker = publish(viewer, document);
        ISharedObjectManager objects = ((ISharedObjectContainer) other).getSharedObjectManager();

        // the participant's page closes: its copy leaves its container, the publisher stops sending to it
        Shell page = new Shell(display);
        HTMLViewer participant = new HTMLViewer(page, SWT.NONE);
        participant.setDocument(new Document(""));
        assertTrue(request(tracker, document, IDialogConstants.YES_LABEL));
        ((ISharedDocument) objects.getSharedObject(document)).connect(participant.getDocument());
        waitFor(() -> participant.getDocument().get().contains("Hello"));
        // Disposing the participant's page and removing its shared object together stand for the
        // participant closing its page.
        page.dispose();
        objects.removeSharedObject(document);
        settle();
        Document unheard = new Document("");
        // A bare DocumentSharedObject under the same ID catches anything the publisher still
        // sends. Its document has to stay empty after a bold edit and a settle.
        DocumentSharedObject listening = new DocumentSharedObject();
        objects.addSharedObject(document, listening, null);
        listening.connect(unheard);
        ((HyperComposer) viewer.getControl()).execCommand("selectAll");
        ((HyperComposer) viewer.getControl()).execCommand("bold");
        settle();
        assertEquals("", unheard.get());
        // Removed again so that the next accepted request can create a new shared object under
        // this ID.
        objects.removeSharedObject(document);

        // a re-join starts from a fresh copy, with the publisher's current text
        assertTrue(request(tracker, document, IDialogConstants.YES_LABEL));
        Document copy = new Document("");
        ((ISharedDocument) objects.getSharedObject(document)).connect(copy);
        // The fresh copy must show the bold text, which is the publisher's current state and not
        // the state from the first join.
        waitFor(() -> copy.get().contains("<b>Hello</b>"));

        // the publisher's page closes: nothing is set into it any more
        shell.dispose();
        // Disposing the publisher's shell has to remove the document's shared object from the
        // manager's container.
        assertNull(CollaborationManager.getDefault().getSharedObjectContainer().getSharedObjectManager()
                .getSharedObject(document));
        // No assertion follows; the set and the events dispatched during settle must simply finish
        // without an error.
        copy.set("<p>Bye</p>");
        settle();
    }
}
