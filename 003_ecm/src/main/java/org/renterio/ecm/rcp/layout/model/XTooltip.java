package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XVisitor;

/**
 * Label variant whose accept passes itself to the visitor and walks no children.
 */
public class XTooltip extends XLabel {

    @Override
    public void accept(XVisitor visitor, XContext ctx) {
        visitor.visit(this, ctx);
    }
}
