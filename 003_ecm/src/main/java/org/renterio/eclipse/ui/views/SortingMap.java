package org.renterio.eclipse.ui.views;

/**
 * What a viewer sorts by: a sorting column (e.g. the property "dublincore:title") and the
 * direction.
 */
public class SortingMap {

    protected final String sortingColumn;

    protected final boolean ascending;

    public SortingMap(String sortingColumn, boolean ascending) {
        this.sortingColumn = sortingColumn;
        this.ascending = ascending;
    }

    public String getSortingColumn() {
        return sortingColumn;
    }

    public boolean isAscending() {
        return ascending;
    }
}
