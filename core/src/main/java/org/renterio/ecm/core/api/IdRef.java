/*
 * A document reference by id whose equality and hash follow the id string, so two separate IdRef
 * instances with the same id compare equal and work as map keys.
 */
package org.renterio.ecm.core.api;

/**
 * A reference to a document by its id.
 */
public class IdRef implements DocumentRef {

    private static final long serialVersionUID = 1L;

    public final String value;

    public IdRef(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IdRef && value.equals(((IdRef) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
