/*
 * Editor page that shows a document's file content as text in a StyledText and writes it back as a
 * StringBlob. The text is loaded once, when the controls are built. Any edit marks the page dirty,
 * and doSave writes into the page's document through saveTo before clearing the flag.
 */
package org.renterio.ecm.rcp.editors.pages;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.AbstractBlob;
import org.renterio.ecm.core.api.impl.blob.StringBlob;
import org.renterio.ecm.rcp.editors.DocumentPage;

/**
 * Edits the content of a File document as text; saving stores the text with the content's MIME
 * type (text/plain when it has none).
 */
public class TextFileEditorPage extends DocumentPage {

    private StyledText text;

    @Override
    public String getName() {
        return Messages.TextFileEditorPage_name;
    }

    @Override
    protected void createPageContent(FormToolkit toolkit, Composite parent) {
        parent.setLayout(new GridLayout());
        text = new StyledText(parent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        // Grabs space in both directions so that the text area fills the form body.
        text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // The content must be an AbstractBlob or null; any other type fails with a
        // ClassCastException while the page is built.
        AbstractBlob content = (AbstractBlob) getDocument().getProperty("file", "content");
        if (content != null) {
            try {
                // On a read error the text stays empty and the stack trace goes to standard error.
                text.setText(content.getString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The listener is added after setText, so loading the content does not mark the page
        // dirty.
        text.addModifyListener(e -> setDirty(true));
    }

    @Override
    public void saveTo(DocumentModel doc) {
        AbstractBlob content = (AbstractBlob) doc.getProperty("file", "content");
        // Keeps the MIME type of the content being replaced, so text/html stays text/html. With no
        // content, or no type, the new content becomes text/plain.
        String mimeType = content != null && content.getMimeType() != null ? content.getMimeType() : "text/plain";
        doc.setProperty("file", "content", new StringBlob(text.getText(), mimeType));
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        saveTo(getDocument());
        // The flag is cleared after saveTo writes into the document; storing the document on the
        // server is left to the editor.
        setDirty(false);
    }

    @Override
    public void setFocus() {
        text.setFocus();
    }
}
