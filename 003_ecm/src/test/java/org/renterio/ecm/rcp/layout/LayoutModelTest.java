/*
 * Unit tests for the layout model that need no server or display. They cover attribute parsing on
 * XCell and XLabel, and how packing rows sets the form's column count. They also check how
 * XForEach rebinds its variable for each item during a visit and leaves the outer binding in place
 * outside the loop.
 */
package org.renterio.ecm.rcp.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.renterio.ecm.rcp.layout.model.XCell;
import org.renterio.ecm.rcp.layout.model.XForEach;
import org.renterio.ecm.rcp.layout.model.XForm;
import org.renterio.ecm.rcp.layout.model.XLabel;
import org.renterio.ecm.rcp.layout.model.XRow;
import org.renterio.ecm.rcp.layout.swt.SWTFormBuilder;

class LayoutModelTest {

    @Test
    void attributeRules() {
        XCell cell = new XCell();
        assertTrue(cell.setAttribute("align", "right"));
        assertEquals(XCell.ALIGN_RIGHT, cell.align);
        // An unrecognised valign value is still accepted (true is returned), and the cell falls
        // back to ALIGN_MIDDLE.
        assertTrue(cell.setAttribute("valign", "other"));
        assertEquals(XCell.ALIGN_MIDDLE, cell.valign);
        assertTrue(cell.setAttribute("colspan", "2"));
        assertEquals(2, cell.colspan);
        // An attribute the cell does not know returns false instead of throwing.
        assertFalse(cell.setAttribute("color", "red"));
        assertTrue(cell.setAttribute("id", "c1"));
        assertEquals("c1", cell.getId());
        // rowspan is parsed as a number, so non-numeric text throws NumberFormatException out of
        // setAttribute.
        assertThrows(NumberFormatException.class, () -> cell.setAttribute("rowspan", "x"));

        XLabel label = new XLabel();
        assertTrue(label.setAttribute("id", "l1"));
        // TRUE must enable the label and no must hide it; the checks read both back below.
        assertTrue(label.setAttribute("enable", "TRUE"));
        assertTrue(label.setAttribute("visible", "no"));
        assertEquals("l1", label.getId());
        assertTrue(label.isEnable());
        assertFalse(label.isVisible());
        // A label is a leaf, and adding a child to it throws UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> label.addChild(new XLabel()));
    }

    @Test
    void packWidensTheFormAndForEachBindsEachItem() throws Exception {
        XForm form = new XForm();
        XRow narrow = new XRow();
        narrow.setParent(form);
        new XLabel().setParent(narrow);
        XRow wide = new XRow();
        wide.setParent(form);
        XForEach each = new XForEach();
        each.setAttribute("name", "subject");
        each.setAttribute("bind", "doc.subjects");
        each.setParent(wide);
        new XLabel().setParent(each);
        new XLabel().setParent(wide);
        // Packing each row updates the form's columns to 2, the wider row's count. The wide row
        // holds the XForEach and one label; the narrow row holds a single label.
        narrow.pack();
        wide.pack();
        assertEquals(2, form.columns);

        List<Object> seen = new ArrayList<Object>();
        // The recorder overrides only the label visit and records what "subject" is bound to at
        // that moment.
        SWTFormBuilder recorder = new SWTFormBuilder() {
            @Override
            public void visit(XLabel label, XContext ctx) {
                seen.add(ctx.get("subject"));
            }
        };
        XContext ctx = new XContext();
        // The nested map lets the reference doc.subjects resolve to the two-item list.
        ctx.put("doc", Map.of("subjects", List.of("art", "music")));
        ctx.put("subject", "outer");
        form.accept(recorder, ctx);
        // The visit order is: the narrow row's label sees outer, the loop's label sees art and
        // then music, and the label after the loop sees outer again, so the loop restores the
        // earlier binding.
        assertEquals(List.of("outer", "art", "music", "outer"), seen);
        // A path through a missing segment evaluates to null rather than throwing.
        assertNull(new XReference("doc.title.missing").eval(ctx));
    }
}
