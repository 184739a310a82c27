/*
 * Form-model label that holds one text string; a visitor reads it through getText.
 */
package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XVisitor;

/**
 * A label control: it shows its text.
 */
public class XLabel extends XControl {

    protected String text;

    @Override
    public boolean acceptText() {
        return true;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    public void accept(XVisitor visitor, XContext ctx) {
        // The static type of this is XLabel, which picks the XLabel overload, so a subclass must
        // override accept to reach its own.
        visitor.visit(this, ctx);
    }
}
