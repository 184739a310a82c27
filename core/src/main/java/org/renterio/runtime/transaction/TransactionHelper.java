package org.renterio.runtime.transaction;

/**
 * Transaction demarcation for the current thread. The in-memory repository applies every change at
 * once, so a transaction only marks the work of the thread between its start and its end.
 */
public final class TransactionHelper {

    private static final ThreadLocal<Boolean> active = new ThreadLocal<Boolean>();

    private TransactionHelper() {
    }

    /**
     * Starts a transaction; false when one was already active.
     */
    public static boolean startTransaction() {
        boolean started = !isTransactionActive();
        active.set(Boolean.TRUE);
        return started;
    }

    /**
     * Ends the current transaction, if any.
     */
    public static void commitOrRollbackTransaction() {
        active.remove();
    }

    public static boolean isTransactionActive() {
        return active.get() != null;
    }
}
