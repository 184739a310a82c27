/*
 * Control that owns its own child list and holds a caption text, a layout kind and a column count,
 * all settable from attributes. setAttribute lets the control attributes (id, bind, style, class,
 * enable, visible) match first, then handles text, layout and columns. accept does not visit the
 * control itself; it only forwards the visitor to each child, so subclasses that want their own
 * visit override it.
 */
package org.renterio.ecm.rcp.layout.model;

import java.util.ArrayList;
import java.util.Collection;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XElement;
import org.renterio.ecm.rcp.layout.XVisitor;

public abstract class XCompositeControl extends XControl {

    public static final int GRID_LAYOUT = 0;
    public static final int TABLE_LAYOUT = 1;

    public static final int DEFAULT_LAYOUT = GRID_LAYOUT;

    protected String text;

    protected ArrayList<XElement> children = new ArrayList<XElement>();

    public int columns = 1;

    public int layout = GRID_LAYOUT;

    @Override
    public void addChild(XElement element) {
        children.add(element);
    }

    @Override
    public Collection<XElement> getChildren() {
        return children;
    }

    @Override
    public int getChildrenCount() {
        return children.size();
    }

    @Override
    public boolean setAttribute(String localName, String value) {
        if (super.setAttribute(localName, value)) {
            return true;
        }
        if ("text".equals(localName)) {
            text = value;
            return true;
        } else if ("layout".equals(localName)) {
            // Only the exact value "table" selects TABLE_LAYOUT; any other string picks the grid,
            // and a null value throws NullPointerException here.
            if (value.equals("table")) {
                layout = TABLE_LAYOUT;
            } else {
                layout = GRID_LAYOUT;
            }
            return true;
        } else if ("columns".equals(localName)) {
            columns = Integer.parseInt(value);
            return true;
        }

        return false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void accept(XVisitor visitor, XContext ctx) throws Exception {
        for (XElement child : children) {
            child.accept(visitor, ctx);
        }
    }
}
