/*
 * Holds a query's ORDER BY sort keys, the first key sorting first.
 */
package org.renterio.ecm.core.query.sql.model;

public class OrderByClause {

    public final OrderByList elements;

    public OrderByClause(OrderByList elements) {
        this.elements = elements;
    }
}
