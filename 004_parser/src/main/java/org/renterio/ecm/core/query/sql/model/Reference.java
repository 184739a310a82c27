package org.renterio.ecm.core.query.sql.model;

/**
 * A reference to a property of the documents, e.g. dc:title or ecm:path.
 */
public class Reference implements Operand {

    public final String name;

    public Reference(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
