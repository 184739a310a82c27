/*
 * Context subtype carrying SWT build state: a link to an enclosing context, the Composite to
 * create widgets in, a layout code and layout data.
 */
package org.renterio.ecm.rcp.layout.swt;

import org.eclipse.swt.widgets.Composite;
import org.renterio.ecm.rcp.layout.XContext;

public class SWTContext extends XContext {

    private static final long serialVersionUID = -7793557652174144292L;

    public SWTContext parent;

    public Composite composite;

    public int layout;

    public Object layoutData;

    public SWTContext() {
        // do nothing
    }

    public SWTContext(SWTContext parent) {
        this.parent = parent;
    }
}
