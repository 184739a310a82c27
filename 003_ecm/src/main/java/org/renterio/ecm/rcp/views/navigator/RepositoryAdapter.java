/*
 * Presents a Repository as a tree node. Its label is the repository name, its icon is a fixed
 * registered image, and it is always shown as an expandable container whose children come from the
 * repository. It has no parent, and every column-specific or styling method returns null.
 */
package org.renterio.ecm.rcp.views.navigator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.renterio.eclipse.ui.UIActivator;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.eclipse.ui.views.ItemAdapter;
import org.renterio.ecm.rcp.Repository;

public class RepositoryAdapter implements ItemAdapter {

    public static final String REPOSITORY_IMAGE_ID = "org.renterio.ecm.types.Repository";

    /**
     * A shared empty result, returned when fetching children fails.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public Object[] getChildren(Object object) {
        // Any failure is printed, then shown in an error dialog, and the node ends up with no
        // children instead of propagating the error.
        try {
            return ((Repository) object).getChildren();
        } catch (Throwable e) {
            e.printStackTrace();
            UI.showError(Messages.RepositoryAdapter_FailedGetRootChildrenError, e);
        }
        return EMPTY_ARRAY;
    }

    public Color getColor(Object object) {
        return null;
    }

    public Font getFont(Object object) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object, String column) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return UIActivator.getImageDescriptor(REPOSITORY_IMAGE_ID);
    }

    public String getText(Object object, String column) {
        return null;
    }

    public String getText(Object object) {
        return ((Repository) object).getName();
    }

    /**
     * Reported as true without asking the repository, so a node can show an expander yet open
     * empty if getChildren fails.
     */
    public boolean hasChildren(Object object) {
        return true;
    }

    public boolean isContainer(Object object) {
        return true;
    }

    /**
     * A null parent makes repository nodes behave as top-level items.
     */
    public Object getParent(Object object) {
        return null;
    }

    public Color getBackground(Object element, String columnId) {
        return null;
    }

    public Font getFont(Object element, String columnId) {
        return null;
    }

    public Color getForeground(Object element, String columnId) {
        return null;
    }
}
