/*
 * Table-cell container holding span, alignment, padding and spacing values parsed from attributes.
 * setAttribute maps attribute strings onto these fields and falls back to the base id handling for
 * other names; accept visits the cell before each child in order, so a visitor always sees the
 * cell before its contents.
 */
package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XElement;
import org.renterio.ecm.rcp.layout.XVisitor;

public class XCell extends XAbstractContainer {

    /**
     * Alignment values are cumulative bit masks: horizontal ones use bits 1, 2 and 4, vertical
     * ones bits 16, 32 and 64, so one of each can be combined, as ALIGN_FILL_BOTH shows with 1+16.
     */
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 3; // 1+2
    public static final int ALIGN_CENTER = 7; // 1+2+4

    /**
     * Fill shares its value with left, and vertical fill with top, so after parsing a fill cell
     * cannot be told apart from a left- or top-aligned one.
     */
    public static final int ALIGN_HFILL = ALIGN_LEFT;

    public static final int ALIGN_TOP = 1 << 4;
    public static final int ALIGN_BOTTOM = 48; // 16+32
    public static final int ALIGN_MIDDLE = 112; // 16+32+64

    public static final int ALIGN_VFILL = ALIGN_TOP;

    public static final int ALIGN_FILL_BOTH = 1 + 16;

    public int colspan = 1;

    public int rowspan = 1;

    /**
     * One of the ALIGN_ constant
     */
    public int align = ALIGN_LEFT;

    /**
     * One of the ALIGN_ constant.
     */
    public int valign = ALIGN_MIDDLE;

    public int padding = 0;

    public int spacing = 0;

    @Override
    public boolean setAttribute(String localName, String value) {
        if ("colspan".equals(localName)) {
            // Numeric attributes go through Integer.parseInt, so a non-numeric value throws
            // NumberFormatException.
            colspan = Integer.parseInt(value);
            return true;
        } else if ("rowspan".equals(localName)) {
            rowspan = Integer.parseInt(value);
            return true;
        } else if ("align".equals(localName)) {
            if ("fill".equals(value)) {
                align = ALIGN_HFILL;
            } else if ("right".equals(value)) {
                align = ALIGN_RIGHT;
            } else if ("center".equals(value)) {
                align = ALIGN_CENTER;
            } else {
                // Any unrecognised value, including "left", ends up as ALIGN_LEFT; the vertical
                // branch likewise falls back to ALIGN_MIDDLE.
                align = ALIGN_LEFT;
            }
            return true;
        } else if ("valign".equals(localName)) {
            if ("fill".equals(value)) {
                valign = ALIGN_VFILL;
            } else if ("top".equals(value)) {
                valign = ALIGN_TOP;
            } else if ("bottom".equals(value)) {
                valign = ALIGN_BOTTOM;
            } else {
                valign = ALIGN_MIDDLE;
            }
            return true;
        } else if ("padding".equals(localName)) {
            padding = Integer.parseInt(value);
            return true;
        } else if ("spacing".equals(localName)) {
            spacing = Integer.parseInt(value);
            return true;
        }
        return super.setAttribute(localName, value);
    }

    @Override
    public void accept(XVisitor visitor, XContext ctx) throws Exception {
        visitor.visit(this, ctx);
        for (XElement child : children) {
            child.accept(visitor, ctx);
        }
    }

    @Override
    public void addChild(XElement element) {
        super.addChild(element);
    }

}
