/*
 * Configures a table viewer manager for the documents of a folder. It sets three columns keyed
 * title, type and path, a DocumentAdapter subclass that gives each cell its text, and an open
 * action that hands the chosen document to the workbench's document editor.
 */
package org.renterio.ecm.rcp.editors.pages;

import org.eclipse.ui.PlatformUI;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.eclipse.ui.views.ItemAdapterFactory;
import org.renterio.eclipse.ui.views.TableViewerManager;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.rcp.editors.DocumentEditor;
import org.renterio.ecm.rcp.editors.DocumentEditorInput;
import org.renterio.ecm.rcp.views.navigator.DocumentAdapter;

/**
 * A table of the documents of a folder (the viewer's input): title, type and path. Opening a row
 * opens its document in an editor.
 */
public class FolderViewerManager extends TableViewerManager {

    @Override
    protected String[] getColumns() {
        // These keys are the column values passed to getText(object, column) below, and they line
        // up in order with the headers.
        return new String[] { "title", "type", "path" };
    }

    @Override
    protected String[] getColumnsHeader() {
        return new String[] { "Title", "Type", "Path" };
    }

    @Override
    protected ItemAdapterFactory createAdapterFactory() {
        ItemAdapterFactory factory = new ItemAdapterFactory();
        factory.registerAdapter(DocumentModel.class, new DocumentAdapter() {
            @Override
            public String getText(Object object, String column) {
                DocumentModel doc = (DocumentModel) object;
                // The title column reuses the adapter's title-or-name text. Any column other than
                // title or type falls through to the path.
                return "title".equals(column) ? getText(object)
                        : "type".equals(column) ? doc.getType() : doc.getPath().toString();
            }
        });
        return factory;
    }

    @Override
    protected void openContainer(Object element) {
        // A folder row also opens in an editor, instead of being entered in place in the table.
        openInEditor(element);
    }

    @Override
    protected void openInEditor(Object element) {
        try {
            // The workbench reuses an open editor whose input is equal, so a document whose id is
            // already open is shown again rather than opened twice.
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                    .openEditor(new DocumentEditorInput((DocumentModel) element), DocumentEditor.ID);
        } catch (Exception e) {
            // Any failure, including no active window or page, is reported in an error dialog
            // instead of propagating.
            UI.showError("Failed to open the document editor", e);
        }
    }
}
