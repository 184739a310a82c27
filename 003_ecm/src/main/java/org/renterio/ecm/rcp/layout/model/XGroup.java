/*
 * Composite control whose accept, unlike the parent's child-only walk, first hands the group to
 * the visitor and then recurses into each child.
 */
package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XElement;
import org.renterio.ecm.rcp.layout.XVisitor;

public class XGroup extends XCompositeControl {

    @Override
    public void accept(XVisitor visitor, XContext ctx) throws Exception {
        visitor.visit(this, ctx);
        for (XElement child : children) {
            child.accept(visitor, ctx);
        }
    }

}
