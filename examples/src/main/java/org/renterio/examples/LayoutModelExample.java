/*
 * Hangs two rows under a form through setParent, packs each row, prints the form's columns field,
 * then passes a visitor to the form's accept. The visitor prints forms, rows, for-each nodes and
 * labels, and ignores every other node kind. The context given to accept maps "items" to the
 * command-line arguments, the same name the for-each node's bind attribute holds.
 */
package org.renterio.examples;

import java.util.Arrays;

import org.renterio.ecm.rcp.layout.XContext;
import org.renterio.ecm.rcp.layout.XVisitor;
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
 * Builds a small form model of the RCP client's layout model (a title row, and a row with a
 * for-each over the given items), packs it and prints what a visitor meets.
 * <p>
 * Usage: LayoutModelExample ITEM...
 */
public class LayoutModelExample {

    public static void main(String[] args) throws Exception {
        XForm form = new XForm();
        XRow title = new XRow();
        title.setParent(form);
        XLabel label = new XLabel();
        label.setText("Items:");
        label.setParent(title);
        XRow items = new XRow();
        items.setParent(form);
        XForEach each = new XForEach();
        // "item" is the key the visitor's label case reads from the context when a label has no
        // text of its own.
        each.setAttribute("name", "item");
        each.setAttribute("bind", "items");
        each.setParent(items);
        // This label gets no text, so the visitor prints the context's "item" entry for it
        // instead.
        new XLabel().setParent(each);
        XLabel count = new XLabel();
        // With the arguments a b c this label reads "3 in all".
        count.setText(args.length + " in all");
        count.setParent(items);
        title.pack();
        items.pack();
        System.out.println("form columns after pack: " + form.columns);

        XContext ctx = new XContext();
        // Bound under "items" to match the bind attribute set on the for-each node.
        ctx.put("items", Arrays.asList(args));
        form.accept(new XVisitor() {
            public void visit(XAction action, XContext c) {
            }

            public void visit(XCell cell, XContext c) {
            }

            public void visit(XForEach feach, XContext c) {
                System.out.println("for each " + feach.getName() + " in " + feach.getBind());
            }

            public void visit(XForm f, XContext c) {
                System.out.println("form");
            }

            public void visit(XGroup group, XContext c) {
            }

            public void visit(XLabel l, XContext c) {
                // Labels with text print that text; a textless label, such as the one inside the
                // for-each, prints the context's "item" value.
                System.out.println("  label: " + (l.getText() != null ? l.getText() : c.get("item")));
            }

            public void visit(XRow row, XContext c) {
                System.out.println(" row");
            }

            public void visit(XText text, XContext c) {
            }

            public void visit(XTooltip tooltip, XContext c) {
            }

            public void visit(XWidget widget, XContext c) {
            }
        }, ctx);
    }
}
