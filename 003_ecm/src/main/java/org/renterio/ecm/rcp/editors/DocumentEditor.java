package org.renterio.ecm.rcp.editors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.rcp.Application;

/**
 * The document editor (org.renterio.ecm.editors.DocumentEditor): one page per contributed page
 * that accepts the document. Saving stores the document on the server through the application's
 * session.
 */
public class DocumentEditor extends FormEditor {

    public static final String ID = "org.renterio.ecm.editors.DocumentEditor";

    private int activePage = -1;

    public DocumentModel getDocument() {
        return ((DocumentEditorInput) getEditorInput()).getDocument();
    }

    /**
     * Opens the stored document: the one handed in may be an older copy (the navigator's).
     */
    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        try {
            DocumentModel doc = ((DocumentEditorInput) input).getDocument();
            super.init(site, new DocumentEditorInput(Application.getInstance().getSession().getDocument(doc.getRef())));
        } catch (ClientException e) {
            throw new PartInitException("Cannot read the document", e);
        }
    }

    @Override
    protected void addPages() {
        DocumentModel doc = getDocument();
        setPartName(getEditorInput().getName());
        for (PageDescriptor descriptor : PageDescriptor.getDescriptors()) {
            try {
                DocumentPage page = descriptor.createPage(doc);
                if (page != null && page.accept(doc)) {
                    setPageText(addPage(page, getEditorInput()), page.getName());
                }
            } catch (CoreException e) {
                UI.showError("Cannot add the page " + descriptor.getId(), e);
            }
        }
    }

    @Override
    protected void pageChange(int newPageIndex) {
        super.pageChange(newPageIndex);
        if (activePage >= 0 && activePage < getPageCount()) {
            ((DocumentPage) pages.get(activePage)).activatePage(false);
        }
        activePage = newPageIndex;
        ((DocumentPage) pages.get(newPageIndex)).activatePage(true);
    }

    /**
     * Shows another document in this editor, on the page of the same name as the active one if
     * it has one, else on its first page.
     */
    public void open(DocumentModel doc) {
        String active = getActivePage() >= 0 ? getPageText(getActivePage()) : null;
        activePage = -1;
        while (getPageCount() > 0) {
            removePage(0);
        }
        setInputWithNotify(new DocumentEditorInput(doc));
        addPages();
        int index = 0;
        for (int i = 0; i < getPageCount(); i++) {
            if (getPageText(i).equals(active)) {
                index = i;
            }
        }
        if (getPageCount() > 0) {
            setActivePage(index);
        }
    }

    /**
     * Shows the folder of the document.
     */
    public void goUp() {
        DocumentModel doc = getDocument();
        if (doc.getParentRef() != null) {
            try {
                open(Application.getInstance().getSession().getDocument(doc.getParentRef()));
            } catch (ClientException e) {
                UI.showError("Cannot open the parent folder", e);
            }
        }
    }

    /**
     * Each dirty page saves into the document, which is then stored; the pages go on with the
     * stored document.
     */
    @Override
    public void doSave(IProgressMonitor monitor) {
        DocumentModel doc = getDocument();
        for (Object page : pages) {
            if (((DocumentPage) page).isDirty()) {
                ((DocumentPage) page).doSave(monitor);
            }
        }
        try {
            CoreSession session = Application.getInstance().getSession();
            DocumentModel saved = session.saveDocument(doc);
            session.save();
            setInputWithNotify(new DocumentEditorInput(saved));
            for (Object page : pages) {
                ((DocumentPage) page).setDocument((DocumentEditorInput) getEditorInput());
            }
            setPartName(getEditorInput().getName());
        } catch (ClientException e) {
            UI.showError("Cannot save the document", e);
        }
        editorDirtyStateChanged();
    }

    @Override
    public void doSaveAs() {
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }
}
