/*
 * Renders Field rows in the quick view. Each Field is a leaf with no children and no parent. Its
 * plain label is the property name, and its table text depends on the column id. Anything that is
 * not a Field gets null text, and all styling methods return null.
 */
package org.renterio.ecm.rcp.views.quickview;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.renterio.eclipse.ui.views.ItemAdapter;

public class FieldAdapter implements ItemAdapter {

    public Object[] getChildren(Object object) {
        return null;
    }

    public Color getColor(Object object) {
        return null;
    }

    public Font getFont(Object object) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object, String column) {
        return null;
    }

    public Object getParent(Object object) {
        return null;
    }

    public String getText(Object object) {
        if (object instanceof Field) {
            return ((Field) object).property;
        }
        return null;
    }

    /**
     * The "Property" column shows the label, and every other column id shows the value. For
     * example, "Value" and also a null column both return field.value.
     */
    public String getText(Object object, String column) {
        if (object instanceof Field) {
            Field field = (Field) object;
            if ("Property".equals(column)) {
                return field.property;
            }
            return field.value;
        }
        return null;
    }

    /**
     * Fields are leaves, so the table never tries to expand them.
     */
    public boolean hasChildren(Object object) {
        return false;
    }

    public boolean isContainer(Object object) {
        return false;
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
