package org.renterio.ecm.core.schema.types;

import java.io.Serializable;

/**
 * The type of a field: string, integer, date or blob; a list type ends in "[]", e.g. "string[]".
 */
public class Type implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String name;

    public Type(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
