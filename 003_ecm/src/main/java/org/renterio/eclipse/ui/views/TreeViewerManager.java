/*
 * Gives a ViewerManager a multi-select tree viewer with scroll bars, and makes opening a container
 * expand or collapse its node instead of opening it elsewhere.
 */
package org.renterio.eclipse.ui.views;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A tree of elements; opening a container expands or collapses it.
 */
public abstract class TreeViewerManager extends ViewerManager {

    @Override
    protected StructuredViewer doCreateViewer(Composite parent) {
        return new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
    }

    @Override
    protected void openContainer(Object element) {
        TreeViewer tree = (TreeViewer) viewer;
        // Flips the node's current state, so a double-click on an open folder closes it and a
        // second double-click opens it again.
        tree.setExpandedState(element, !tree.getExpandedState(element));
    }
}
