package org.renterio.ecm.core.query.sql.model;

/**
 * FROM a list of document types (FROM or FROM TYPE) or of locations (FROM LOCATION).
 */
public class FromClause {

    public static final int DOCTYPE = 0;

    public static final int LOCATION = 1;

    public final int type;

    public final FromList elements;

    public FromClause(FromList elements) {
        this(DOCTYPE, elements);
    }

    public FromClause(int type, FromList elements) {
        this.type = type;
        this.elements = elements;
    }
}
