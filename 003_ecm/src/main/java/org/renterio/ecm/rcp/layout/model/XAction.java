/*
 * A plain control whose accept passes itself to the visitor and has no children to walk.
 */
package org.renterio.ecm.rcp.layout.model;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XVisitor;

public class XAction extends XControl {

    @Override
    public void accept(XVisitor visitor, XContext ctx) throws Exception {
        visitor.visit(this, ctx);
    }

}
