package org.renterio.ecm.core.query.sql.model;

/**
 * A value in a query: a literal, a reference, a function call or an expression.
 */
public interface Operand {

}
