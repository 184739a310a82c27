package org.renterio.ecm.usermanager.utils;

import org.renterio.ecm.rcp.forms.api.Field;

/**
 * A field of a user form and the id its value has in the form.
 */
public class FieldItem {

    private final String id;

    private final Field field;

    public FieldItem(String id, Field field) {
        this.id = id;
        this.field = field;
    }

    public String getId() {
        return id;
    }

    public Field getField() {
        return field;
    }
}
