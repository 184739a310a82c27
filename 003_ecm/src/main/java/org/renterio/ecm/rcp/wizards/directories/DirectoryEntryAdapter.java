/*
 * Fills the cells of a directory table. For a DocumentModel entry, the text of a column is the
 * entry's property with that column name, read in the schema given at construction and turned into
 * a string. Every other query, and any element that is not a DocumentModel, gets null or false.
 */
package org.renterio.ecm.rcp.wizards.directories;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.renterio.eclipse.ui.views.ItemAdapter;
import org.renterio.ecm.core.api.DocumentModel;

public class DirectoryEntryAdapter implements ItemAdapter {

    /**
     * The schema used for every property lookup. It can be null when DirectoryViewerManager could
     * not read the directory's schema.
     */
    String schemaName;

    public DirectoryEntryAdapter(String schemaName) {
        this.schemaName = schemaName;
    }

    public Object[] getChildren(Object parentElement) {
        return null;
    }

    public Color getColor(Object element) {
        return null;
    }

    public Font getFont(Object element) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object element) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object element,
            String columnName) {
        return null;
    }

    public Object getParent(Object element) {
        return null;
    }

    public String getText(Object element) {
        return null;
    }

    public String getText(Object element, String columnName) {
        if (element instanceof DocumentModel) {
            DocumentModel entry = (DocumentModel)element;
            Object property = entry.getProperty(schemaName, columnName);
            // A missing property gives null rather than the text "null". A property value of 42
            // gives "42".
            return property == null ? null : property.toString();
        }
        return null;
    }

    public boolean hasChildren(Object element) {
        return false;
    }

    public boolean isContainer(Object element) {
        return false;
    }

    public Color getBackground(Object element, String columnName) {
        return null;
    }

    public Font getFont(Object element, String columnName) {
        return null;
    }

    public Color getForeground(Object element, String columnName) {
        return null;
    }

}
