/*
 * Keeps the filtered, sorted children of the input in an array whose positions match the grid's
 * item indices, and maps between elements and items through that array. A full refresh rebuilds
 * the array and then either sets the virtual grid's item count or recreates every item; a refresh
 * of any other element only updates its item. Selection passes between the viewer and the widget
 * as indices into the same array, so the array is always rebuilt before the grid's items change.
 */
package org.renterio.apogee.ui.viewers.photogrid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * A structured viewer over a grid of items, which its subclass reaches through the do* hooks. The
 * viewer shows the (filtered, sorted) elements of its input, one item each. On a VIRTUAL grid the
 * items are made by the grid when they show, and filled from the element at their index when the
 * grid asks for their data (SetData).
 */
public abstract class AbstractGridViewer extends StructuredViewer {

    /**
     * The elements shown, in item order.
     */
    private Object[] elements = new Object[0];

    protected abstract void doClearAll();

    protected abstract Item doCreateItem(int style, int index);

    protected abstract Item doGetItem(int index);

    protected abstract Item[] doGetItems();

    protected abstract int[] doGetSelectionIndices();

    protected abstract void doRemoveAll();

    protected abstract void doSetItemCount(int count);

    protected abstract void doSetSelection(int[] indices);

    protected abstract void doShowItem(Item item);

    protected abstract void doShowSelection();

    protected abstract void doUpdateItem(Item item, Object element);

    private boolean isVirtual() {
        return (getControl().getStyle() & SWT.VIRTUAL) != 0;
    }

    @Override
    protected void hookControl(Control control) {
        super.hookControl(control);
        if ((control.getStyle() & SWT.VIRTUAL) != 0) {
            control.addListener(SWT.SetData, (Event event) -> {
                // An item requested at or past the end of the array is left unfilled instead of
                // throwing.
                if (event.index < elements.length) {
                    updateItem(event.item, elements[event.index]);
                }
            });
        }
    }

    @Override
    protected void inputChanged(Object input, Object oldInput) {
        // preservingSelection records the selection before the refresh and restores it afterwards
        // by element, so selected elements that remain stay selected at their new indices.
        preservingSelection(() -> internalRefresh(getRoot()));
    }

    @Override
    protected void internalRefresh(Object element) {
        // Null or the root means a full refresh; any other element only has its item updated, and
        // only when findItem finds one.
        if (element != null && !equals(element, getRoot())) {
            Widget item = findItem(element);
            if (item != null) {
                updateItem(item, element);
            }
            return;
        }
        // Old element-to-item associations are dropped before the items are reset, so the viewer's
        // map does not point at removed or refilled items.
        unmapAllElements();
        elements = getSortedChildren(getRoot());
        if (isVirtual()) {
            // On a virtual grid no items are made here: the count is set, and items get their
            // elements through the SetData listener.
            doClearAll();
            doSetItemCount(elements.length);
        } else {
            doRemoveAll();
            for (Object child : elements) {
                // Appending with index -1 keeps item order equal to array order, which indexOf and
                // the selection code rely on.
                updateItem(doCreateItem(SWT.NONE, -1), child);
            }
        }
    }

    @Override
    protected Widget doFindInputItem(Object element) {
        return equals(element, getRoot()) ? getControl() : null;
    }

    @Override
    protected Widget doFindItem(Object element) {
        // With elements [a, b, c], findItem(b) looks at item 1 and returns it only if that item's
        // data is b; an item not made yet or holding other data gives null.
        int index = indexOf(element);
        if (index == -1) {
            return null;
        }
        Item item = doGetItem(index);
        return item != null && equals(element, item.getData()) ? item : null;
    }

    @Override
    protected void doUpdateItem(Widget widget, Object element, boolean fullMap) {
        if (widget instanceof Item) {
            // With a full map the viewer's element-to-item map records the pair; otherwise only
            // the item's data is set, which doFindItem still checks.
            if (fullMap) {
                associate(element, (Item) widget);
            } else {
                widget.setData(element);
            }
            doUpdateItem((Item) widget, element);
        }
    }

    @Override
    protected List getSelectionFromWidget() {
        List<Object> selection = new ArrayList<Object>();
        // Indices at or past the end of the array are skipped.
        for (int index : doGetSelectionIndices()) {
            if (index < elements.length) {
                selection.add(elements[index]);
            }
        }
        return selection;
    }

    @Override
    protected void setSelectionToWidget(List list, boolean reveal) {
        // A null list clears the selection. Elements not in the array are dropped and the array is
        // trimmed to the count found: selecting [b, x] among [a, b, c] gives indices [1].
        int[] indices = new int[list == null ? 0 : list.size()];
        int count = 0;
        for (int i = 0; i < indices.length; i++) {
            int index = indexOf(list.get(i));
            if (index != -1) {
                indices[count++] = index;
            }
        }
        doSetSelection(Arrays.copyOf(indices, count));
        if (reveal) {
            doShowSelection();
        }
    }

    @Override
    public void reveal(Object element) {
        int index = indexOf(element);
        if (index != -1) {
            doShowItem(doGetItem(index));
        }
    }

    private int indexOf(Object element) {
        // Linear search using the viewer's equals, which applies its comparer when one is set, so
        // each lookup costs time in proportion to the number of elements.
        for (int i = 0; i < elements.length; i++) {
            if (equals(element, elements[i])) {
                return i;
            }
        }
        return -1;
    }
}
