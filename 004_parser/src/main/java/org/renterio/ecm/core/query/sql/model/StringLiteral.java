/*
 * A quoted text constant, whose toString quotes it back, doubling each inner quote so that it's
 * prints as 'it''s'.
 */
package org.renterio.ecm.core.query.sql.model;

public class StringLiteral extends Literal {

    public final String value;

    public StringLiteral(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "'" + value.replace("'", "''") + "'";
    }
}
