package org.renterio.eclipse.ui.views;

import java.util.Comparator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.renterio.ecm.utils.SchemaHelper;

/**
 * Sorts the elements of a viewer by the value getObjectToCompare gives for its sorting column,
 * compared as the schema field of that name ("schema:field") is typed: text, dates or numbers.
 * Elements without a value come first.
 */
public abstract class AbstractViewerComparator extends ViewerComparator {

    protected String sortingColumn;

    protected boolean ascending;

    public AbstractViewerComparator(SortingMap sorter) {
        sortingColumn = sorter.getSortingColumn();
        ascending = sorter.isAscending();
    }

    protected abstract Object getObjectToCompare(Viewer viewer, Object e);

    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        Object o1 = getObjectToCompare(viewer, e1);
        Object o2 = getObjectToCompare(viewer, e2);
        int result;
        if (o1 == null || o2 == null) {
            result = o1 == null ? (o2 == null ? 0 : -1) : 1;
        } else {
            Comparator<Object> comparator = SchemaHelper.getComparator(sortingColumn);
            result = comparator != null ? comparator.compare(o1, o2) : o1.toString().compareTo(o2.toString());
        }
        return ascending ? result : -result;
    }
}
