package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XVisitor;

/**
 * A text control: a piece of text in the form.
 */
public class XText extends XLabel {

    @Override
    public void accept(XVisitor visitor, XContext ctx) {
        visitor.visit(this, ctx);
    }
}
