package org.renterio.ecm.platform.actions.elcache;

/**
 * Represents an expression evaluation
 */
public interface Expression {

    /**
     * May return null, as DefaultExpression always does, or throw any exception.
     */
    Object eval(Context ctx) throws Exception;

}
