/*
 * Stand-in for the HTML composer of org.eclipsian (not served): told when the undo or redo stack
 * changes.
 */
package org.eclipsian.swt.composer;

public interface IUndoStackListener {

    void undoStackChanged(ITransactionManager manager);

    void redoStackChanged(ITransactionManager manager);
}
