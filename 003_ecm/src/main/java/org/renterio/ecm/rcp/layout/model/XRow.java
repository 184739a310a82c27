/*
 * Row container whose pack counts its direct children and raises the nearest enclosing control's
 * columns to at least that count; for example, three children under a control with columns 2 give
 * 3.
 */
package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XElement;
import org.renterio.ecm.rcp.layout.XVisitor;

public class XRow extends XAbstractContainer {

    /**
     * Number of columns contains by children of this element.
     */
    private int columns = 0;

    @Override
    public void pack() {
        columns = getChildrenCount();
        XElement e = parent;
        // Skips non-control ancestors such as cells; a null parent throws NullPointerException.
        while (!e.isControl()) {
            e = e.getParent();
        }
        XCompositeControl c = (XCompositeControl) e;
        if (c.columns < columns) {
            c.columns = columns;
        }
    }

    @Override
    public void accept(XVisitor visitor, XContext ctx) throws Exception {
        visitor.visit(this, ctx);
        for (XElement child : children) {
            child.accept(visitor, ctx);
        }
    }
}
