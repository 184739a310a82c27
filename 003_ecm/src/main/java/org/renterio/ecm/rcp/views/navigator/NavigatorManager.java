/*
 * Supplies the navigator tree with its adapters, input handling, filtering, editor opening and
 * drag-and-drop setup. createAdapterFactory maps the application, repository, document and
 * document-list types to their item adapters. setInput turns a lone document into a one-element
 * list before the base class sees it. When a document is selected, opening it goes to the document
 * editor, and documents with the hidden facet are filtered out. Drag-and-drop uses a drop listener
 * that is created lazily, unless one was injected earlier through setDropListener.
 */
package org.renterio.ecm.rcp.views.navigator;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.PlatformUI;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.eclipse.ui.views.ItemAdapterFactory;
import org.renterio.eclipse.ui.views.TreeViewerManager;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.DocumentModelList;
import org.renterio.ecm.core.api.impl.DocumentModelListImpl;
import org.renterio.ecm.rcp.Application;
import org.renterio.ecm.rcp.Repository;
import org.renterio.ecm.rcp.dnd.DocumentDragListener;
import org.renterio.ecm.rcp.dnd.DocumentDropListener;
import org.renterio.ecm.rcp.editors.DocumentEditorInput;
import org.renterio.ecm.rcp.views.search.DocumentModelListAdapter;
import org.renterio.ecm.rcp.views.server.ApplicationAdapter;

public class NavigatorManager extends TreeViewerManager {

    /**
     * Stays null until getDropListener creates one or setDropListener injects one. Because
     * initDragAndDrop hands the instance to the viewer, setting it afterwards does not change the
     * listener that is already attached.
     */
    private DropTargetListener dropListener;

    @Override
    protected ItemAdapterFactory createAdapterFactory() {
        ItemAdapterFactory factory = new ItemAdapterFactory();
        // If any registration throws, the stack trace is printed and the factory is still
        // returned, holding only the adapters registered before the failure.
        try {
            factory.registerAdapter(Application.class,
                    new ApplicationAdapter());
            factory.registerAdapter(Repository.class, new RepositoryAdapter());
            factory.registerAdapter(DocumentModel.class, new DocumentAdapter());
            factory.registerAdapter(DocumentModelList.class, new DocumentModelListAdapter());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return factory;
    }

    @Override
    public void setInput(Object input) {
        // Wrap document model into document model list
        if (input instanceof DocumentModel) {
            // The tree then receives a DocumentModelList, which the factory maps to
            // DocumentModelListAdapter. Any other input, including null, passes through unchanged.
            final DocumentModelList documents = new DocumentModelListImpl();
            documents.add((DocumentModel)input);
            input = documents;
        }
        super.setInput(input);
    }

    protected void openInEditor(Object element) {
        // The element argument is ignored and the current selection decides. Anything that is not
        // a DocumentModel does nothing.
        Object selectedElement = getSelectedResource();
        if (selectedElement instanceof DocumentModel) {
            DocumentModel doc = (DocumentModel) selectedElement;
            try {
                // Opens the selection in the editor with this id. Any exception, such as having no
                // active window or page, is reported in an error dialog rather than thrown.
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(
                        new DocumentEditorInput(doc),
                        "org.renterio.ecm.editors.DocumentEditor");
            } catch (Exception e) {
                UI.showError(Messages.NavigatorManager_failedOpenEditor, e);
            }
        }
    }

    protected void openContainer(Object element) {
        // Documents are opened in the editor instead of being handled as containers. Every other
        // element keeps the base behaviour.
        if (getSelectedResource() instanceof DocumentModel) {
            openInEditor(element);
        } else {
            super.openContainer(element);
        }
    }

    protected void initFilters() {
        addFilter( new ViewerFilter() {
            public boolean select(Viewer viewer, Object parentElement,
                    Object element) {
                // A document carrying the HiddenInNavigation facet is removed from the tree.
                // Non-document elements always pass.
                if (element instanceof DocumentModel) {
                    return !((DocumentModel) element).hasFacet("HiddenInNavigation");
                }
                return true;
            }
        });
    }

    protected void initDragAndDrop() {
        // Both drag and drop allow the default, move and copy operations.
        int operations = DND.DROP_DEFAULT | DND.DROP_MOVE | DND.DROP_COPY;
        // Drops accept files from the operating system as well as in-application selections. Drags
        // offer only the local selection.
        Transfer[] transfers = new Transfer[] { FileTransfer.getInstance(), LocalSelectionTransfer.getTransfer() };
        Transfer[] dragTransfers = new Transfer[] { LocalSelectionTransfer.getTransfer() };
        DropTargetListener dropListener = getDropListener();

        viewer.addDropSupport(operations, transfers, dropListener);
        viewer.addDragSupport(operations, dragTransfers,
                new DocumentDragListener(viewer));
    }

    /**
     * Created once, bound to the viewer at first call, and then reused on every later call.
     */
    protected DropTargetListener getDropListener() {
        if (dropListener == null) {
            dropListener = new DocumentDropListener(getViewer());
        }
        return dropListener;
    }

    public void setDropListener(DropTargetListener dropListener) {
        this.dropListener = dropListener;
    }


}
