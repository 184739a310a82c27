/*
 * Starts drags from a viewer by putting its selection into the process-local selection transfer. A
 * drag goes ahead only for a non-empty selection made up wholly of DocumentModel objects.
 * dragFinished clears the transfer.
 */
package org.renterio.ecm.rcp.dnd;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * Drags the documents selected in the viewer, as a local selection.
 */
public class DocumentDragListener extends DragSourceAdapter {

    protected final StructuredViewer viewer;

    public DocumentDragListener(StructuredViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Only a selection of documents can be dragged.
     */
    @Override
    public void dragStart(DragSourceEvent event) {
        IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
        for (Object element : selection.toList()) {
            // Any one element that is not a document cancels the whole drag.
            event.doit &= element instanceof DocumentModel;
        }
        // With an empty selection the loop leaves doit untouched, so this check is needed to
        // refuse it.
        event.doit &= !selection.isEmpty();
        LocalSelectionTransfer.getTransfer().setSelection(selection);
    }

    @Override
    public void dragSetData(DragSourceEvent event) {
        // Hands over the same selection object stored at drag start.
        event.data = LocalSelectionTransfer.getTransfer().getSelection();
    }

    @Override
    public void dragFinished(DragSourceEvent event) {
        LocalSelectionTransfer.getTransfer().setSelection(null);
    }
}
