/*
 * Presents a DocumentModelList as a node of a viewer, such as a search result or a single document
 * wrapped as input. The list is always a container, has no parent, and its children are its
 * documents in list order. Its label counts the documents. Every per-column text, image, colour
 * and font answer is null.
 */
package org.renterio.ecm.rcp.views.search;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.renterio.eclipse.ui.views.ItemAdapter;
import org.renterio.ecm.core.api.DocumentModelList;

/**
 * A list of documents (a search result, or one document wrapped as the viewer's input): its
 * children are its documents.
 */
public class DocumentModelListAdapter implements ItemAdapter {

    /**
     * Children come from the list's toArray, so they keep the list's order. Any object that is not
     * a DocumentModelList makes the cast throw ClassCastException.
     */
    public Object[] getChildren(Object object) {
        return ((DocumentModelList) object).toArray();
    }

    public Object getParent(Object object) {
        return null;
    }

    /**
     * Follows getChildren: this is false exactly when the list is empty, even though isContainer
     * still answers true for that list.
     */
    public boolean hasChildren(Object object) {
        return !((DocumentModelList) object).isEmpty();
    }

    public boolean isContainer(Object object) {
        return true;
    }

    public String getText(Object object) {
        // The label is the count followed by a fixed word, e.g. a list of 3 documents gives "3
        // documents".
        return ((DocumentModelList) object).size() + " documents";
    }

    public String getText(Object object, String column) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object, String column) {
        return null;
    }

    public Color getColor(Object object) {
        return null;
    }

    public Font getFont(Object object) {
        return null;
    }

    public Font getFont(Object object, String column) {
        return null;
    }

    public Color getBackground(Object object, String column) {
        return null;
    }

    public Color getForeground(Object object, String column) {
        return null;
    }
}
