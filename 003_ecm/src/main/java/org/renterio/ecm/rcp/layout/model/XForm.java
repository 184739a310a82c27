/*
 * Group that passes itself to the visitor and then walks each child in order, the same walk XGroup
 * does.
 */
package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XElement;
import org.renterio.ecm.rcp.layout.XVisitor;

public class XForm extends XGroup {

    @Override
    public void accept(XVisitor visitor, XContext ctx) throws Exception {
        visitor.visit(this, ctx);
        for (XElement child : children) {
            child.accept(visitor, ctx);
        }
    }
}
