/*
 * Double-dispatch interface for the form-model elements: an element's accept calls the overload
 * for its own class and passes the context along. XText extends XLabel but overrides accept, so
 * text elements reach their own overload rather than the label one.
 */
package org.renterio.ecm.rcp.layout;

import org.renterio.ecm.rcp.layout.model.XAction;
import org.renterio.ecm.rcp.layout.model.XCell;
import org.renterio.ecm.rcp.layout.model.XForEach;
import org.renterio.ecm.rcp.layout.model.XForm;
import org.renterio.ecm.rcp.layout.model.XGroup;
import org.renterio.ecm.rcp.layout.model.XLabel;
import org.renterio.ecm.rcp.layout.model.XRow;
import org.renterio.ecm.rcp.layout.model.XText;
import org.renterio.ecm.rcp.layout.model.XTooltip;
import org.renterio.ecm.rcp.layout.model.XWidget;

/**
 * Visits the elements of a form model (see XElement.accept); images visit as labels.
 */
public interface XVisitor {

    void visit(XAction action, XContext ctx);

    void visit(XCell cell, XContext ctx);

    void visit(XForEach feach, XContext ctx);

    void visit(XForm form, XContext ctx);

    void visit(XGroup group, XContext ctx);

    void visit(XLabel label, XContext ctx);

    void visit(XRow row, XContext ctx);

    void visit(XText text, XContext ctx);

    void visit(XTooltip tooltip, XContext ctx);

    void visit(XWidget widget, XContext ctx);
}
