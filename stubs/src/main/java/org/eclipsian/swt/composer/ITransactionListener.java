/*
 * Stand-in for the HTML composer of org.eclipsian (not served): told before and after each change of
 * the DOM is performed (done or redone) or revoked (undone).
 */
package org.eclipsian.swt.composer;

public interface ITransactionListener {

    void aboutToPerformTransaction(ITransactionManager manager, ITransaction transaction);

    void aboutToRevokeTransaction(ITransactionManager manager, ITransaction transaction);

    void transactionPerformed(ITransactionManager manager, ITransaction transaction);

    void transactionRevoked(ITransactionManager manager, ITransaction transaction);
}
