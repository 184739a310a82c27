/*
 * Repeats its children once per item of a bound collection. accept visits the loop element,
 * evaluates the binding against the context and casts the result to Iterable, then for each item
 * stores it in the context under the loop name and walks all children, so children can refer to
 * the current item by that name.
 */
package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XElement;
import org.renterio.ecm.rcp.layout.XReference;
import org.renterio.ecm.rcp.layout.XVisitor;

/**
 * Model for the for-each form element.
 */
public class XForEach extends XAbstractContainer {

    String name;
    XReference bind;

    @Override
    public boolean setAttribute(String localName, String value) {
        if (super.setAttribute(localName, value)) {
            return true;
        } else if ("name".equals(localName)) {
            name = value;
            return true;
        } else if ("bind".equals(localName)) {
            bind = new XReference(value);
            return true;
        }
        return false;
    }

    @Override
    public void accept(XVisitor visitor, XContext ctx) throws Exception {
        visitor.visit(this, ctx);
        Iterable<?> it = (Iterable<?>) bind.eval(ctx);
        Object last = ctx.get(name);
        for (Object obj : it) {
            System.out.println(">> foreach " + name + " = " + obj);
            ctx.put(name, obj);
            for (XElement child : children) {
                child.accept(visitor, ctx);
            }
        }
        // Restores the earlier value of the name afterwards; a name that was absent, or held null,
        // is removed instead.
        if (last == null) {
            ctx.remove(name);
        } else {
            ctx.put(name, last);
        }
    }

    public String getName() {
        return name;
    }

    public XReference getBind() {
        return bind;
    }

}
