package org.renterio.ecm.rcp.editors.pages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.rcp.editors.DocumentEditor;
import org.renterio.ecm.rcp.editors.DocumentPage;

/**
 * The documents of a folder; opening one shows it in the same editor, Backspace goes up to the
 * parent folder.
 */
public class DocumentViewPage extends DocumentPage {

    protected EditFolderViewerManager manager;

    @Override
    public String getName() {
        return Messages.DocumentViewPage_name;
    }

    /**
     * Folders only.
     */
    @Override
    public boolean accept(DocumentModel doc) {
        return doc.hasFacet("Folderish");
    }

    public DocumentEditor getEditor() {
        return (DocumentEditor) ((MultiPageEditorSite) getSite()).getMultiPageEditor();
    }

    @Override
    protected void createPageContent(FormToolkit toolkit, Composite parent) {
        parent.setLayout(new FillLayout());
        manager = new EditFolderViewerManager(this);
        manager.createViewer(parent);
        manager.setInput(getDocument());
        // the editor disposes a removed page after its controls: the manager goes with its viewer
        manager.getViewer().getControl().addDisposeListener(e -> manager.dispose());
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
    }

    @Override
    public void setFocus() {
        manager.getViewer().getControl().setFocus();
    }
}
