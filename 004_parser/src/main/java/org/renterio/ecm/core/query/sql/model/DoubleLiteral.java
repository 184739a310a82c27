/*
 * A numeric literal parsed with Double.parseDouble, so malformed text throws
 * NumberFormatException, and toString prints Java's form, e.g. "1" becomes 1.0.
 */
package org.renterio.ecm.core.query.sql.model;

public class DoubleLiteral extends Literal {

    public final double value;

    public DoubleLiteral(String value) {
        this.value = Double.parseDouble(value);
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }
}
