package org.renterio.ecm.platform.actions.elcache;

/**
 *  Implementation of an Expression that does always returns null.
 */
public class DefaultExpression implements Expression {

    /**
     * Stateless, so this one shared instance can serve every caller.
     */
    public static final DefaultExpression INSTANCE = new DefaultExpression();

    @Override
    public Object eval(Context ctx) throws Exception {
        // The context is never read, so a null context also yields null.
        return null;
    }
}
