package org.renterio.ecm.rcp.forms.impl;

import org.eclipse.swt.graphics.Color;
import org.renterio.ecm.rcp.forms.api.Field;
import org.renterio.forms.utils.TextField;

/**
 * How a field is drawn: a text field of more than one line is multi-line; the fields of
 * org.renterio.forms.utils set no colors and do not grab the room left.
 */
public final class RenderHelper {

    private RenderHelper() {
    }

    public static boolean isMultiline(Field field) {
        return getLines(field) > 1;
    }

    public static int getLines(Field field) {
        return field instanceof TextField ? ((TextField) field).getLines() : 1;
    }

    public static boolean isGrabbing(Field field) {
        return false;
    }

    public static Color getBgColor(Field field) {
        return null;
    }

    public static Color getFgColor(Field field) {
        return null;
    }
}
