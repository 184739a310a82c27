/*
 * Visitor that receives each model element type from the accept walks. The static helpers turn a
 * composite control's layout setting into an SWT Layout, and createText builds a Label inside the
 * composite held by an SWTContext, showing the text element's text.
 */
package org.renterio.ecm.rcp.layout.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XVisitor;
import org.renterio.ecm.rcp.layout.model.XAction;
import org.renterio.ecm.rcp.layout.model.XCell;
import org.renterio.ecm.rcp.layout.model.XCompositeControl;
import org.renterio.ecm.rcp.layout.model.XControl;
import org.renterio.ecm.rcp.layout.model.XForEach;
import org.renterio.ecm.rcp.layout.model.XForm;
import org.renterio.ecm.rcp.layout.model.XGroup;
import org.renterio.ecm.rcp.layout.model.XLabel;
import org.renterio.ecm.rcp.layout.model.XRow;
import org.renterio.ecm.rcp.layout.model.XText;
import org.renterio.ecm.rcp.layout.model.XTooltip;
import org.renterio.ecm.rcp.layout.model.XWidget;

// TODO the entire class is work in progress
public class SWTFormBuilder implements XVisitor {

    public void visit(XAction action, XContext ctx) {
    }

    public void visit(XCell cell, XContext ctx) {
    }

    public void visit(XForEach feach, XContext ctx) {
    }

    public void visit(XForm form, XContext ctx) {
    }

    public void visit(XGroup group, XContext ctx) {
    }

    public void visit(XLabel label, XContext ctx) {
    }

    public void visit(XRow row, XContext ctx) {
    }

    public void visit(XText text, XContext ctx) {
    }

    public void visit(XTooltip tooltip, XContext ctx) {
    }

    public void visit(XWidget widget, XContext ctx) {
    }

    /**
     * Grid layout becomes a GridLayout with the control's column count and columns not forced to
     * equal width; other layout kinds yield null.
     */
    public static Layout createLayout(XCompositeControl control) {
        if (control.layout == XCompositeControl.GRID_LAYOUT) {
            return new GridLayout(control.columns, false);
        }
        int layout = control.layout;
        // TODO
        return null;
    }

    public static Object setLayoutData(SWTContext ctx, XControl c) {
        // TODO
        return null;
    }

    protected Control createText(SWTContext ctx, XText text) {
        // The label is parented to ctx.composite, so the context must have its composite set
        // before this is called.
        Label label = new Label(ctx.composite, SWT.NONE); // TODO check style
        label.setText(text.getText());
        return label;
    }

}
