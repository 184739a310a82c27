/*
 * Holds a query's selected operands and whether DISTINCT was given; the one-argument constructor
 * sets distinct to false.
 */
package org.renterio.ecm.core.query.sql.model;

public class SelectClause {

    public final SelectList elements;

    public final boolean distinct;

    public SelectClause(SelectList elements) {
        this(elements, false);
    }

    public SelectClause(SelectList elements, boolean distinct) {
        this.elements = elements;
        this.distinct = distinct;
    }
}
