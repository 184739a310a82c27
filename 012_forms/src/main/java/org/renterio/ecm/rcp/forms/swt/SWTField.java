package org.renterio.ecm.rcp.forms.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.rcp.forms.api.Field;

/**
 * Draws a form field with SWT. Its modify listeners hear of each change of the field's value.
 */
public abstract class SWTField {

    protected Field field;

    private Control control;

    private final List<ModifyListener> listeners = new ArrayList<ModifyListener>();

    public SWTField(Field field) {
        this.field = field;
    }

    /**
     * Creates the field's control in the composite (a grid layout) and enables its validators.
     */
    public Control createControl(Composite composite, FormToolkit toolkit) {
        control = createContent(composite, toolkit);
        enableValidators();
        return control;
    }

    protected abstract Control createContent(Composite composite, FormToolkit toolkit);

    protected void enableValidators() {
    }

    public void addModifyListener(ModifyListener listener) {
        listeners.add(listener);
    }

    protected void triggerModifyEvent() {
        Event event = new Event();
        event.widget = control;
        for (ModifyListener listener : listeners) {
            listener.modifyText(new ModifyEvent(event));
        }
    }
}
