package org.renterio.eclipse.ui.views;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * How a viewer shows the elements of one kind: their children, text and style, as a whole and per
 * column.
 */
public interface ItemAdapter {

    Object[] getChildren(Object element);

    Object getParent(Object element);

    boolean hasChildren(Object element);

    /**
     * Opening a container shows its children rather than an editor.
     */
    boolean isContainer(Object element);

    String getText(Object element);

    String getText(Object element, String column);

    ImageDescriptor getImageDescriptor(Object element);

    ImageDescriptor getImageDescriptor(Object element, String column);

    Color getColor(Object element);

    Font getFont(Object element);

    Font getFont(Object element, String column);

    Color getBackground(Object element, String column);

    Color getForeground(Object element, String column);
}
