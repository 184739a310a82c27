package org.renterio.ecm.core.api.model;

/**
 * A field of a document part and its value.
 */
public class Property {

    protected final String name;

    protected final Object value;

    public Property(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
