/*
 * Tests the navigator tree against a server running in the same JVM. Before each test it connects
 * through TestServer, builds the NavigatorManager viewer in a fresh shell with the Application as
 * input, and disposes the shell afterwards. One test checks the hidden-facet filter, the
 * repository's three domains and sorting by title. The other drops a local file on a folder to
 * create a File document, then moves that document to another domain by dropping the tree
 * selection.
 */
package org.renterio.ecm.rcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.renterio.eclipse.ui.views.SortingMap;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.PathRef;
import org.renterio.ecm.core.api.impl.blob.AbstractBlob;
import org.renterio.ecm.rcp.dnd.DocumentDropListener;
import org.renterio.ecm.rcp.views.navigator.NavigatorManager;
import org.renterio.ecm.rcp.views.navigator.PropertyBasedViewerComparator;

class NavigatorTest {

    /**
     * TestServer starts the server only once per JVM, so documents created in one test remain on
     * the server for the others.
     */
    CoreSession session;

    Shell shell;

    TreeViewer viewer;

    @BeforeEach
    void open() throws Exception {
        session = TestServer.connect();
        shell = new Shell(Display.getDefault());
        shell.setLayout(new FillLayout());
        NavigatorManager manager = new NavigatorManager();
        viewer = (TreeViewer) manager.createViewer(shell);
        // With the Application as input, the tree's first level is the repository, which
        // ApplicationAdapter returns once the connection is up.
        manager.setInput(Application.getInstance());
    }

    @AfterEach
    void close() {
        shell.dispose();
    }

    /**
     * Collects item labels in display order, so assertions can compare them against ordered lists.
     */
    static List<String> texts(TreeItem[] items) {
        List<String> texts = new ArrayList<String>();
        for (TreeItem item : items) {
            texts.add(item.getText());
        }
        return texts;
    }

    @Test
    void theNavigatorShowsTheRepositoryAndItsDocuments() throws Exception {
        DocumentModel hidden = session.getDocument(new PathRef("/draft-domain"));
        hidden.getFacets().add("HiddenInNavigation");
        // The facet is added only to the local model and never saved. The first filter is expected
        // to reject the document on that facet alone; the parent element passed is null.
        assertFalse(viewer.getFilters()[0].select(viewer, null, hidden));

        // Level 2 expands the root and the repository so that TreeItems exist for the domains; an
        // unexpanded item has no child items to read.
        viewer.expandToLevel(2);
        TreeItem repository = viewer.getTree().getItem(0);
        assertEquals("default", repository.getText());
        assertEquals(List.of("draft-domain", "live-domain", "staging-domain"), texts(repository.getItems()));

        // Creating the titles in the order b, c, a makes the expected result differ both from
        // creation order and from ascending order.
        for (String title : new String[] { "b", "c", "a" }) {
            DocumentModel doc = new DocumentModel("/staging-domain", "n" + title, "File");
            doc.setProperty("dublincore", "title", title);
            session.createDocument(doc);
        }
        // With the flag false, the expected order is c, b, a, so the comparator sorts titles in
        // descending order.
        viewer.setComparator(new PropertyBasedViewerComparator(new SortingMap("dublincore:title", false)));
        // Refreshing fetches the new children and applies the comparator before level 3 is
        // expanded.
        viewer.refresh();
        viewer.expandToLevel(3);
        // Index 2 is staging-domain, the third of the domains in the order checked above.
        TreeItem staging = viewer.getTree().getItem(0).getItem(2);
        assertEquals(List.of("c", "b", "a"), texts(staging.getItems()));
    }

    @Test
    void filesDroppedOnAFolderBecomeDocumentsAndDocumentsMove() throws Exception {
        File file = Files.createTempFile("dropped", ".txt").toFile();
        Files.writeString(file.toPath(), "dropped text");
        DocumentModel folder = session.getDocument(new PathRef("/live-domain"));
        // The first type supported by FileTransfer stands for a drag of local files; the check
        // expects a folder to accept it.
        assertTrue(new DocumentDropListener(viewer).validateDrop(folder, 0,
                org.eclipse.swt.dnd.FileTransfer.getInstance().getSupportedTypes()[0]));
        // The parent directory is passed as a second path. The count of one child below shows that
        // only the regular file becomes a document.
        DocumentDropListener.drop(session, folder, new String[] { file.getPath(), file.getParent() });

        // The document is named after the temporary file, so the file's random name gives it a
        // unique path.
        DocumentModel created = session.getDocument(new PathRef("/live-domain/" + file.getName()));
        assertEquals("File", created.getType());
        assertEquals(file.getName(), created.getProperty("file", "filename"));
        assertEquals("dropped text", ((AbstractBlob) created.getProperty("file", "content")).getString());
        assertEquals("text/plain", ((AbstractBlob) created.getProperty("file", "content")).getMimeType());
        // Exactly one child is expected, which depends on live-domain holding no documents before
        // this drop.
        assertEquals(1, session.getChildren(folder.getRef()).size());

        viewer.expandToLevel(3);
        TreeItem draft = viewer.getTree().getItem(0).getItem(0);
        TreeItem live = viewer.getTree().getItem(0).getItem(1);
        // performDrop receives the viewer's selection, so selecting the new document's item makes
        // it the dragged element.
        viewer.getTree().setSelection(live.getItem(0));
        // Overriding getCurrentTarget makes draft-domain's document the drop target without a real
        // drag gesture.
        assertTrue(new DocumentDropListener(viewer) {
            @Override
            protected Object getCurrentTarget() {
                return draft.getData();
            }
        }.performDrop(viewer.getSelection()));
        // The document keeps its ref when moved, so looking it up again gives its new path under
        // draft-domain.
        assertEquals("/draft-domain/" + file.getName(), session.getDocument(created.getRef()).getPath().toString());
        // Both tree items are expected to be updated by the drop itself: live-domain lists nothing
        // and draft-domain lists the file.
        assertEquals(List.of(), texts(live.getItems()));
        assertTrue(texts(draft.getItems()).contains(file.getName()));
    }
}
