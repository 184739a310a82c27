package org.renterio.examples;

import org.renterio.ecm.platform.actions.elcache.Context;
import org.renterio.ecm.platform.actions.elcache.DefaultExpression;
import org.renterio.ecm.platform.actions.elcache.Expression;

/**
 * Evaluates the default expression in a context; the default expression always yields null.
 * <p>
 * Usage: ElExample [COUNT] (evaluates it COUNT times, default once)
 */
public class ElExample {

    public static void main(String[] args) throws Exception {
        int count = args.length > 0 ? Integer.parseInt(args[0]) : 1;
        Expression expression = DefaultExpression.INSTANCE;
        for (int i = 1; i <= count; i++) {
            System.out.println("evaluation " + i + ": " + expression.eval(new Context()));
        }
    }
}
