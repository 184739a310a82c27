/*
 * Edits a document property through a drop-down of fixed items. load selects the item matching the
 * property's text, save writes back the combo's current text, and each selection change fires the
 * field's modify listeners.
 */
package org.renterio.ecm.rcp.document;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * A drop-down of items: the property's value is the chosen one.
 */
public class ComboDocumentItem extends DocumentField {

    protected final String[] items;

    protected Combo combo;

    public ComboDocumentItem(String label, String schema, String field, String[] items) {
        super(label, schema, field);
        this.items = items;
    }

    @Override
    protected Control createControl(Composite parent, FormToolkit toolkit, int style) {
        combo = new Combo(parent, style);
        // Adapting gives the combo the toolkit's colours and borders, and tracks its focus and
        // keyboard events.
        toolkit.adapt(combo, true, true);
        combo.setItems(items);
        // Only choosing an item fires the listeners. Text typed into an editable combo does not.
        combo.addListener(SWT.Selection, e -> fireModified());
        return combo;
    }

    @Override
    public void load(DocumentModel doc) {
        Object value = doc.getProperty(schema, field);
        // A null value, or one not among the items, gives index -1.
        combo.select(value == null ? -1 : combo.indexOf(value.toString()));
    }

    @Override
    public void save(DocumentModel doc) {
        // Writes the displayed text, which for a read-only combo is the selected item, and is
        // empty when none is chosen.
        doc.setProperty(schema, field, combo.getText());
    }
}
