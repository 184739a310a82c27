/*
 * Implements Field with a fixed label, a value that starts as null, and a validator list created
 * once per instance. getValidators returns that same list, so callers add validators straight to
 * it.
 */
package org.renterio.forms.utils;

import java.util.ArrayList;
import java.util.List;

import org.renterio.ecm.rcp.forms.api.Field;
import org.renterio.ecm.rcp.forms.api.Validator;

/**
 * A field's label, value and validators.
 */
public abstract class AbstractField implements Field {

    private final String label;

    private Object value;

    private final List<Validator> validators = new ArrayList<Validator>();

    protected AbstractField(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public List<Validator> getValidators() {
        return validators;
    }
}
