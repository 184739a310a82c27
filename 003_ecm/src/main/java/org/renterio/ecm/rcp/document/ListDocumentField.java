/*
 * Edits a property whose value is a set of strings through a list of fixed choices, where several
 * can be selected. load accepts the value as an array, a collection or anything else, which counts
 * as empty, and selects the choices it contains. save writes the selected choices back as a String
 * array, and each selection change fires the field's modify listeners.
 */
package org.renterio.ecm.rcp.document;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * A list of choices, several of which can be selected: the property's values (a String[]).
 */
public class ListDocumentField extends DocumentField {

    protected final String[] choices;

    protected List list;

    public ListDocumentField(String label, String schema, String field, String[] choices) {
        super(label, schema, field);
        this.choices = choices;
    }

    @Override
    protected Control createControl(Composite parent, FormToolkit toolkit, int style) {
        list = new List(parent, style);
        toolkit.adapt(list, true, true);
        // Indices in the list match indices in choices, which is what load relies on when it
        // selects by position.
        list.setItems(choices);
        list.addListener(SWT.Selection, e -> fireModified());
        return list;
    }

    @Override
    public void createField(Composite parent, FormToolkit toolkit, int style) {
        // The superclass sets GridData on the list, so it must run first for the cast and height
        // change to work.
        super.createField(parent, toolkit, style);
        ((GridData) list.getLayoutData()).heightHint = 80;
    }

    @Override
    public void load(DocumentModel doc) {
        Object value = doc.getProperty(schema, field);
        // For example, a value of {"b","x"} with choices {"a","b"} selects only "b", and "x" is
        // dropped. Null or a single string selects nothing.
        Collection<?> values = value instanceof Object[] ? Arrays.asList((Object[]) value)
                : value instanceof Collection ? (Collection<?>) value : Arrays.asList();
        // Clears the previous document's selection before marking the new one.
        list.deselectAll();
        for (int i = 0; i < choices.length; i++) {
            if (values.contains(choices[i])) {
                list.select(i);
            }
        }
    }

    @Override
    public void save(DocumentModel doc) {
        // The selection comes back in list order, so the saved array follows the order of choices
        // rather than the loaded value's order.
        doc.setProperty(schema, field, list.getSelection());
    }
}
