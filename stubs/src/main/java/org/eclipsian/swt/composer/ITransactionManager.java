/*
 * Stand-in for the HTML composer of org.eclipsian (not served): the undo and redo stacks of the
 * composer's changes.
 */
package org.eclipsian.swt.composer;

public interface ITransactionManager {

    boolean canUndo();

    boolean canRedo();

    void addUndoStackListener(IUndoStackListener listener);

    void addTransactionListener(ITransactionListener listener);

    void removeTransactionListener(ITransactionListener listener);
}
