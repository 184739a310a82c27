/*
 * Pairs a field's qualified name with its type; both are set once in the constructor and then only
 * read.
 */
package org.renterio.ecm.core.schema.types;

import java.io.Serializable;

public class Field implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final QName name;

    protected final Type type;

    public Field(QName name, Type type) {
        this.name = name;
        this.type = type;
    }

    public QName getName() {
        return name;
    }

    public Type getType() {
        return type;
    }
}
