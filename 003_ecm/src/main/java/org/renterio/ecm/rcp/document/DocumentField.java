package org.renterio.ecm.rcp.document;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * An editing field of a document property (schema and field name): a label and a control, in a
 * two-column layout.
 */
public abstract class DocumentField {

    protected final String label;

    protected final String schema;

    protected final String field;

    protected final List<Runnable> modifyListeners = new ArrayList<Runnable>();

    protected DocumentField(String label, String schema, String field) {
        this.label = label;
        this.schema = schema;
        this.field = field;
    }

    public void createField(Composite parent, FormToolkit toolkit, int style) {
        toolkit.createLabel(parent, label);
        Control control = createControl(parent, toolkit, style);
        control.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    }

    protected abstract Control createControl(Composite parent, FormToolkit toolkit, int style);

    /**
     * Shows the property's value of the document.
     */
    public abstract void load(DocumentModel doc);

    /**
     * Writes the shown value into the document's property.
     */
    public abstract void save(DocumentModel doc);

    /**
     * Runs when the user changes the value.
     */
    public void addModifyListener(Runnable listener) {
        modifyListeners.add(listener);
    }

    protected void fireModified() {
        for (Runnable listener : modifyListeners) {
            listener.run();
        }
    }
}
