/*
 * Opens the multi-page document editor on documents created through a connection to the test
 * server, whose port is taken from the "renterio.test.port" system property. The first check
 * browses down into a child folder and back up, verifying that the content view page stays
 * selected and shows the current folder. The second gives a file document content whose stream
 * fails part way, then checks that saving the file page back writes no content. Both checks close
 * the editor without saving in a finally block.
 */
package org.renterio.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.ByteArrayBlob;
import org.renterio.ecm.rcp.Application;
import org.renterio.ecm.rcp.editors.DocumentEditor;
import org.renterio.ecm.rcp.editors.DocumentEditorInput;
import org.renterio.ecm.rcp.editors.pages.DelegateFileEditorPage;
import org.renterio.ecm.rcp.editors.pages.DocumentViewPage;

class DocumentEditorChecks {

    /**
     * assertInstanceOf returns the selected page already cast, and documents are compared by ref,
     * not by identity.
     */
    static void assertContentOf(DocumentModel folder, DocumentEditor editor) {
        DocumentViewPage page = assertInstanceOf(DocumentViewPage.class, editor.getSelectedPage());
        assertEquals(folder.getRef(), page.getDocument().getRef());
    }

    @Test
    void browsingFoldersStaysOnTheContentPage() throws Exception {
        Application.getInstance().connect("127.0.0.1", Integer.getInteger("renterio.test.port"));
        CoreSession session = Application.getInstance().getSession();
        DocumentModel folder = session.createDocument(new DocumentModel("/draft-domain", "browse", "Folder"));
        DocumentModel child = session.createDocument(new DocumentModel("/draft-domain/browse", "child", "Folder"));
        // The save commits both folders before the editor reads them.
        session.save();

        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        DocumentEditor editor = (DocumentEditor) page.openEditor(new DocumentEditorInput(folder), DocumentEditor.ID);
        // Makes the content view page the active page, so the browsing starts from it.
        for (Object part : editor.findEditors(editor.getEditorInput())) {
            if (part instanceof DocumentViewPage) {
                editor.setActiveEditor((DocumentViewPage) part);
            }
        }
        try {
            assertContentOf(folder, editor);
            // open and goUp each change the shown document, while the selected page has to stay
            // the content view page.
            editor.open(child);
            assertContentOf(child, editor);
            editor.goUp();
            assertContentOf(folder, editor);
        } finally {
            page.closeEditor(editor, false);
        }
    }

    @Test
    void aLocalCopyThatFailedToWriteIsNotSavedBack() throws Exception {
        Application.getInstance().connect("127.0.0.1", Integer.getInteger("renterio.test.port"));
        DocumentModel doc = Application.getInstance().getSession()
                .createDocument(new DocumentModel("/draft-domain", "broken.bin", "File"));
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        DocumentEditor editor = (DocumentEditor) page.openEditor(new DocumentEditorInput(doc), DocumentEditor.ID);
        // These properties are set on the local model after the editor opened, and the editor.open
        // call below reloads the document from this model.
        doc.setProperty("file", "filename", "broken.bin");
        doc.setProperty("file", "content", new ByteArrayBlob("partial".getBytes()) {
            @Override
            public InputStream getStream() {
                // SequenceInputStream first returns all the bytes of "partial"; its first read
                // from the second stream then throws, so writing the content fails after some
                // bytes.
                return new SequenceInputStream(super.getStream(), new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new IOException("disk full");
                    }
                });
            }
        });
        try {
            // now with a content whose stream fails part way
            editor.open(doc);
            // Stays null if the editor has no file page; if it has several, the last one found is
            // used.
            DelegateFileEditorPage delegate = null;
            for (Object part : editor.findEditors(editor.getEditorInput())) {
                if (part instanceof DelegateFileEditorPage) {
                    delegate = (DelegateFileEditorPage) part;
                }
            }
            DocumentModel saved = new DocumentModel("/draft-domain", "saved.bin", "File");
            // The target model has not been created on the server, and the file content that
            // failed to write must not end up in it.
            delegate.saveTo(saved);
            assertNull(saved.getProperty("file", "content"));
        } finally {
            page.closeEditor(editor, false);
        }
    }
}
