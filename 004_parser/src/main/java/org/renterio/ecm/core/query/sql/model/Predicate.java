package org.renterio.ecm.core.query.sql.model;

/**
 * An expression that is true or false for a document: a comparison or a combination of predicates.
 */
public class Predicate extends Expression {

    public Predicate(Operand lvalue, Operator operator, Operand rvalue) {
        super(lvalue, operator, rvalue);
    }
}
