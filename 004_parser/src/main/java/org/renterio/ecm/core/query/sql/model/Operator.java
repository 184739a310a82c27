/*
 * Lists the operators a parsed query can hold, each paired with the text it has in a query, so
 * NOTIN carries the two words NOT IN.
 */
package org.renterio.ecm.core.query.sql.model;

public enum Operator {

    SUM("+"), SUB("-"), MUL("*"), DIV("/"),
    LT("<"), GT(">"), EQ("="), NOTEQ("<>"), LTEQ("<="), GTEQ(">="),
    AND("AND"), OR("OR"), NOT("NOT"),
    IN("IN"), NOTIN("NOT IN"), BETWEEN("BETWEEN"), NOTBETWEEN("NOT BETWEEN"),
    LIKE("LIKE"), NOTLIKE("NOT LIKE"), ILIKE("ILIKE"), NOTILIKE("NOT ILIKE"),
    ISNULL("IS NULL"), ISNOTNULL("IS NOT NULL"), STARTSWITH("STARTSWITH");

    private final String text;

    Operator(String text) {
        this.text = text;
    }

    /**
     * The operator as written in a query.
     */
    @Override
    public String toString() {
        // Returns the stored spelling, so keywords always print in upper case.
        return text;
    }
}
