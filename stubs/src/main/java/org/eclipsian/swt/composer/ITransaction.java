/*
 * Stand-in for the HTML composer of org.eclipsian (not served): one change of the composer's DOM,
 * which a transaction listener may cancel before it is performed or revoked.
 */
package org.eclipsian.swt.composer;

public interface ITransaction {

    void cancel();
}
