/*
 * One ORDER BY key: the property it sorts on, and whether that sort is descending rather than
 * ascending.
 */
package org.renterio.ecm.core.query.sql.model;

public class OrderByExpr {

    public final Reference reference;

    public final boolean isDescending;

    public OrderByExpr(Reference reference, boolean isDescending) {
        this.reference = reference;
        this.isDescending = isDescending;
    }
}
