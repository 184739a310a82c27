package org.renterio.ecm.core.query.sql.model;

/**
 * An operator with its operands; a unary operator (NOT, IS NULL, IS NOT NULL) has no right
 * operand.
 */
public class Expression implements Operand {

    public final Operand lvalue;

    public final Operator operator;

    public final Operand rvalue;

    public Expression(Operand lvalue, Operator operator, Operand rvalue) {
        this.lvalue = lvalue;
        this.operator = operator;
        this.rvalue = rvalue;
    }

    @Override
    public String toString() {
        return "(" + lvalue + " " + operator + (rvalue == null ? "" : " " + rvalue) + ")";
    }
}
