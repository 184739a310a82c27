/*
 * Checks that DefaultExpression.INSTANCE evaluates to null both for a fresh Context and for a null
 * one.
 */
package org.renterio.ecm.platform.actions.elcache;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class DefaultExpressionTest {

    @Test
    void evaluatesToNullInAnyContext() throws Exception {
        assertNull(DefaultExpression.INSTANCE.eval(new Context()));
        assertNull(DefaultExpression.INSTANCE.eval(null));
    }
}
