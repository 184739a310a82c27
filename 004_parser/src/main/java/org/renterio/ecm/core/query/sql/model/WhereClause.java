/*
 * Wraps the single predicate that a query's WHERE clause reduces to.
 */
package org.renterio.ecm.core.query.sql.model;

public class WhereClause {

    public final Predicate predicate;

    public WhereClause(Predicate predicate) {
        this.predicate = predicate;
    }
}
