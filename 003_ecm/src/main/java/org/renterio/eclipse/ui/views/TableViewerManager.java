package org.renterio.eclipse.ui.views;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A table whose rows are the children of its input, one column per name of getColumns.
 */
public abstract class TableViewerManager extends ViewerManager {

    /**
     * The column titles; the column names by default.
     */
    protected String[] getColumnsHeader() {
        return getColumns();
    }

    @Override
    protected StructuredViewer doCreateViewer(Composite parent) {
        TableViewer tableViewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
        Table table = tableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        for (String header : getColumnsHeader()) {
            TableColumn column = new TableColumn(table, SWT.LEFT);
            column.setText(header);
            column.setWidth(150);
        }
        return tableViewer;
    }
}
