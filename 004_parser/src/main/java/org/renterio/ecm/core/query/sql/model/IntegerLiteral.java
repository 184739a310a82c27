package org.renterio.ecm.core.query.sql.model;

public class IntegerLiteral extends Literal {

    public final long value;

    /**
     * Throws NumberFormatException for text that is no long.
     */
    public IntegerLiteral(String value) {
        this.value = Long.parseLong(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
