package org.renterio.ecm.rcp.editors;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.EditorPart;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * A page of the document editor, drawn with a forms toolkit. The pages of an editor share its
 * document: saving the editor has each dirty page save into it (saveTo), then stores it.
 */
public abstract class DocumentPage extends EditorPart {

    private DocumentModel document;

    private boolean dirty;

    private FormToolkit toolkit;

    @Override
    public void init(IEditorSite site, IEditorInput input) {
        setSite(site);
        setInput(input);
        document = ((DocumentEditorInput) input).getDocument();
    }

    /**
     * The page's title in the editor.
     */
    public abstract String getName();

    protected abstract void createPageContent(FormToolkit toolkit, Composite parent);

    @Override
    public void createPartControl(Composite parent) {
        toolkit = new FormToolkit(parent.getDisplay());
        ScrolledForm form = toolkit.createScrolledForm(parent);
        form.setText(getName());
        createPageContent(toolkit, form.getBody());
    }

    public DocumentModel getDocument() {
        return document;
    }

    /**
     * Whether the page shows this document; every document by default.
     */
    public boolean accept(DocumentModel doc) {
        return true;
    }

    /**
     * Writes the page's values into the document.
     */
    public void saveTo(DocumentModel doc) {
    }

    /**
     * The editor's document was replaced, e.g. by the stored one after a save.
     */
    protected void documentChanged(DocumentModel oldModel, DocumentModel newModel) {
    }

    void setDocument(DocumentEditorInput input) {
        setInput(input);
        DocumentModel oldModel = document;
        DocumentModel newModel = input.getDocument();
        document = newModel;
        documentChanged(oldModel, newModel);
    }

    /**
     * Drops the changes not saved.
     */
    public void cancelChanges() {
        setDirty(false);
    }

    /**
     * The page became the editor's active page, or stopped being it.
     */
    protected void activatePage(boolean active) {
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        firePropertyChange(IEditorPart.PROP_DIRTY);
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void doSaveAs() {
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    @Override
    public void dispose() {
        if (toolkit != null) {
            toolkit.dispose();
        }
        super.dispose();
    }
}
