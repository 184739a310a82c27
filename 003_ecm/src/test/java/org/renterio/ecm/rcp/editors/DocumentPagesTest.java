/*
 * Tests the editor pages against the shared test server: which page FilePageFactory picks for a
 * document, and how DocumentMetadataPage fills its controls from a document's dublincore fields
 * and writes edits back. Each test gets a fresh shell, which is disposed afterwards. The metadata
 * test finds its controls by walking the widget tree in creation order, so the indexes it uses
 * follow the order in which the page creates them.
 */
package org.renterio.ecm.rcp.editors;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.ByteArrayBlob;
import org.renterio.ecm.core.api.impl.blob.StringBlob;
import org.renterio.ecm.rcp.TestServer;
import org.renterio.ecm.rcp.editors.pages.DocumentMetadataPage;
import org.renterio.ecm.rcp.editors.pages.FilePageFactory;
import org.renterio.ecm.rcp.editors.pages.ImageFileViewPage;
import org.renterio.ecm.rcp.editors.pages.TextFileEditorPage;

class DocumentPagesTest {

    CoreSession session;

    Shell shell;

    @BeforeEach
    void open() throws Exception {
        session = TestServer.connect();
        shell = new Shell(Display.getDefault());
        shell.setLayout(new FillLayout());
    }

    @AfterEach
    void close() {
        shell.dispose();
    }

    /**
     * Builds an unsaved File document at the root with the given filename and content; content may
     * be null, as one factory case passes.
     */
    static DocumentModel file(String filename, Object content) {
        DocumentModel doc = new DocumentModel("/", filename, "File");
        doc.setProperty("file", "filename", filename);
        doc.setProperty("file", "content", content);
        return doc;
    }

    @Test
    void theFilePageFactoryChoosesTheImageOrTheTextPage() {
        FilePageFactory factory = new FilePageFactory();
        // An image mime type chooses the image page even when the name has no extension. A .jpg
        // name also chooses it when the blob carries no mime type. A text blob gets the text page.
        assertInstanceOf(ImageFileViewPage.class, factory.getPage(null, file("photo", new ByteArrayBlob(new byte[0], "image/png"))));
        assertInstanceOf(ImageFileViewPage.class, factory.getPage(null, file("photo.jpg", new ByteArrayBlob(new byte[0]))));
        assertInstanceOf(TextFileEditorPage.class, factory.getPage(null, file("notes.txt", new StringBlob("x", "text/plain"))));
        // A .jpg name alone is not enough: with no content, the text page is chosen, as it is for
        // a Folder.
        assertInstanceOf(TextFileEditorPage.class, factory.getPage(null, file("photo.jpg", null)));
        assertInstanceOf(TextFileEditorPage.class, factory.getPage(null, new DocumentModel("/", "folder", "Folder")));
    }

    /**
     * Depth-first walk that collects Text, Combo and List controls in child order. Inputs are not
     * searched further. In SWT a Combo is itself a Composite, so the input test must come before
     * the Composite branch, or the Combo would be searched instead of collected.
     */
    static List<Control> controls(Composite parent, List<Control> found) {
        for (Control child : parent.getChildren()) {
            if (child instanceof Text || child instanceof Combo || child instanceof org.eclipse.swt.widgets.List) {
                found.add(child);
            } else if (child instanceof Composite) {
                controls((Composite) child, found);
            }
        }
        return found;
    }

    @Test
    void theMetadataPageLoadsAndSavesTheDublinCoreFields() throws Exception {
        DocumentModel doc = new DocumentModel("/draft-domain", "meta", "File");
        doc.setProperty("dublincore", "rights", "All rights reserved");
        doc.setProperty("dublincore", "subjects", new String[] { "technology" });
        doc.setProperty("dublincore", "coverage", "Romania");
        // The document is created on the server first; createDocument returns the stored model,
        // which the page then edits.
        doc = session.createDocument(doc);
        DocumentMetadataPage page = new DocumentMetadataPage();
        ((DocumentPage) page).setDocument(new DocumentEditorInput(doc));
        page.createPartControl(shell);
        List<Control> fields = controls(shell, new ArrayList<Control>());
        // The first input found is the subjects list; the rights Text follows it at index 1.
        org.eclipse.swt.widgets.List subjects = (org.eclipse.swt.widgets.List) fields.get(0);
        // Four subject items are expected, with only technology selected, as stored on the
        // document.
        assertEquals(List.of("art", "economics", "human_sciences", "technology"), List.of(subjects.getItems()));
        assertArrayEquals(new String[] { "technology" }, subjects.getSelection());
        Text rights = (Text) fields.get(1);
        assertEquals("All rights reserved", rights.getText());
        // Index 2 is skipped. The Combo at index 3 shows the stored coverage, and the control at
        // index 4 must carry SWT.READ_ONLY.
        assertEquals("Romania", ((Combo) fields.get(3)).getText());
        assertTrue((fields.get(4).getStyle() & SWT.READ_ONLY) != 0);

        // Setting text programmatically sends a Modify event in SWT, which is what makes the page
        // dirty.
        rights.setText("CC-BY");
        // On this list, select adds to the selection rather than replacing it, so art joins
        // technology, as the saved array shows.
        subjects.select(0);
        assertTrue(page.isDirty());
        // saveTo only copies control values into the model; the server write is the separate
        // saveDocument call.
        page.saveTo(doc);
        DocumentModel saved = session.saveDocument(doc);
        assertEquals("CC-BY", saved.getProperty("dublincore", "rights"));
        assertArrayEquals(new String[] { "art", "technology" }, (String[]) saved.getProperty("dublincore", "subjects"));
        // Coverage was not edited, and it must survive the save unchanged.
        assertEquals("Romania", saved.getProperty("dublincore", "coverage"));
    }
}
