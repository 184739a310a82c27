/*
 * Gives a viewer the children of a directory name. getChildren treats the element as a directory
 * name and opens a session on the directory service, which the constructor looks up once. It then
 * returns all of that directory's entries as an array. Every other item query returns null or
 * false, so this adapter gives no labels, images, colours or parent links of its own.
 */
package org.renterio.ecm.rcp.wizards.directories;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.renterio.eclipse.ui.views.ItemAdapter;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModelList;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.runtime.api.Framework;

public class DirectoryAdapter implements ItemAdapter {

    DirectoryService directoryService;

    /**
     * A failed service lookup is only printed. The field then stays null, and getChildren answers
     * null for every element.
     */
    public DirectoryAdapter() {
        try {
            directoryService = (DirectoryService) Framework.getService(DirectoryService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Object[] getChildren(Object parentElement) {
        // The cast throws ClassCastException for anything but a String. DirectoryViewerManager
        // registers this adapter under String.class.
        String directoryName = (String)parentElement;
        if (directoryService == null) {
            return null;
        }
        try {
            Session session = directoryService.open(directoryName);
            // The session is closed before the entries are returned, also when reading fails.
            // Null is returned when the directory cannot be read.
            try {
                DocumentModelList entries = session.getEntries();
                return entries.toArray();
            } finally {
                session.close();
            }
        } catch (ClientException e) {
            e.printStackTrace();
        }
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
        return null;
    }

    /**
     * Returns false for every element, directory names included, whatever getChildren would
     * return.
     */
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
