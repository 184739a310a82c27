/*
 * A function call in the query model, printed as name(arg, ...), with empty parentheses when args
 * is null.
 */
package org.renterio.ecm.core.query.sql.model;

/**
 * A function call; args is null for a call without arguments.
 */
public class Function implements Operand {

    public final String name;

    public final OperandList args;

    public Function(String name) {
        this(name, null);
    }

    public Function(String name, OperandList args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(name).append('(');
        if (args != null) {
            for (int i = 0; i < args.size(); i++) {
                // The separator goes before every argument except the first, so a call f with a
                // and b prints f(a, b).
                buf.append(i > 0 ? ", " : "").append(args.get(i));
            }
        }
        return buf.append(')').toString();
    }
}
