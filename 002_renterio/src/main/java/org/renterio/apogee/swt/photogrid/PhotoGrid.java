package org.renterio.apogee.swt.photogrid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * A canvas that lays out PhotoGridItems in rows of equal cells and scrolls vertically. Each cell
 * shows a scaled image, a shadow, an optional selection frame and a label. With SWT.VIRTUAL, items
 * are created on demand and filled through SetData events; SWT.MULTI enables MOD1 and Shift
 * selection.
 */
public class PhotoGrid extends Canvas {

    /** The size of the selection of frame */
    private static final int SELECTION_SIZE = 3;

    /** The size of the shadow */
    private static final int SHADOW_SIZE = 5;

    /** The number of scrolls per row. */
    private static final int SCROLL_PART = 8;

    /** The capacity step to increase */
    private static final int CAPACITY_INCREMENT = 32;

    /** The items */
    private PhotoGridItem[] items = new PhotoGridItem[0];

    /** The selected cells */
    private int[] selectionIndices = null;

    /**
     * If multiple selection is enabled and the CTRL key is being pressed then
     * the last selected item needs to be remembered.
     */
    private int lastSelectionIndex = -1;

    /** The range start (used in multiple selection with shift key */
    private int rangeStart = -1;

    /** The range end (used in multiple selection with shift key */
    private int rangeEnd = -1;

    /** The preferred item width */
    private int preferredItemWidth = 40;

    /** The preferred item size */
    private int preferredItemHeight = 40;

    /** The margins not related to the item size */
    private int marginWidth = 6;

    private int marginHeight = 6;

    private int marginLeft = 0;

    private int marginTop = 0;

    private int marginRight = 0;

    private int marginBottom = 0;

    /** The item dimensions */
    private int itemWidth, itemHeight;

    /** The cell dimensions */
    private int cellWidth, cellHeight;

    /**
     * Pixels per vertical scroll bar unit, recomputed by updateScroll.
     */
    private int scrollStep = 5;

    /** The number of columns in the grid */
    private int columns;

    /** The number of rows in the grid */
    private int rows;

    /**
     * Content offset in client coordinates. origin.y is zero or negative, and origin.x is never
     * changed.
     */
    private Point origin = new Point(0, 0);

    /**
     * items.length is only the capacity; slots from itemCount on are null.
     */
    private int itemCount;

    /** The last index visited (used for {@link PhotoGrid#indexOf}) */
    private int lastIndexOf;

    private Color selectionColor;

    private Color frameColor;

    private Color labelColor;

    private Color[] shadowColors;

    private Font labelFont;

    public PhotoGrid(Composite parent, int style) {
        // handlePaint fills the damaged area itself through drawBackground, and double buffering
        // keeps the per-cell drawing from flickering.
        super(parent, style | SWT.NO_BACKGROUND | SWT.DOUBLE_BUFFERED);
        setBackground(Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));

        selectionColor = Display.getDefault().getSystemColor(SWT.COLOR_LIST_SELECTION);
        frameColor = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW);
        labelColor = Display.getDefault().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
        labelFont = Display.getDefault().getSystemFont();

        // prepare shadow colors
        shadowColors = new Color[SHADOW_SIZE];
        for (int i = 0; i < shadowColors.length; i++) {
            // 127 / 5 is 25, so the greys run 128, 153, 178, 203, 228 from the innermost shadow
            // line outward.
            int green = 128 + i * (127 / shadowColors.length);
            shadowColors[i] = new Color(Display.getDefault(), green, green, green);
        }

        // margin bottom is related to label
        GC gc = new GC(this);
        gc.setFont(labelFont);
        // Reserves one line of the system font under each image for its label; it enters
        // cellHeight through calcCellSize.
        marginBottom = gc.getFontMetrics().getHeight();
        gc.dispose();

        addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                freeResources();
            }
        });
        addPaintListener(new PaintListener() {
            public void paintControl(PaintEvent e) {
                handlePaint(e);
            }
        });
        addControlListener(new ControlAdapter() {
            @Override
            public void controlResized(ControlEvent e) {
                handleResize();
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                handleMouseClick(e, true);
            }

            @Override
            public void mouseDown(MouseEvent e) {
                handleMouseClick(e, false);
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                handleKeyPressed(e);
            }
        });
        getVerticalBar().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                handleScroll();
            }
        });
    }

    /**
     * Disposes the shadow colors built in the constructor and every remaining item, and clears
     * their slots. The system colors belong to the display.
     */
    private void freeResources() {
        for (int i = 0; i < shadowColors.length; i++) {
            shadowColors[i].dispose();
        }
        for (int i = 0; i < itemCount; i++) {
            PhotoGridItem item = items[i];
            if (item != null && !item.isDisposed()) {
                item.dispose();
            }
            items[i] = null;
        }
    }

    @Override
    public void dispose() {
        freeResources();
        super.dispose();
    }

    /**
     * Sets the receiver's selection to be the given array of indices. The
     * current selection is first cleared, then the new items are selected.
     * Indices that are out of range are ignored. If the receiver is
     * single-select and multiple indices are specified, then all indices are
     * ignored.
     * <p>
     * 
     * @param indices the array of indices of the items that are to be selected
     * 
     * @throws IllegalArgumentException
     *             <ul>
     *             <li>ERROR_NULL_ARGUMENT - if the indices array is null</li>
     *             </ul>
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     * 
     */
    public void select(int[] indices) {
        checkWidget();
        if (indices == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        int length = indices.length;
        // Returns before clearing, so an empty array, or several indices on a SINGLE grid, leaves
        // the current selection as it is.
        if (length == 0 || ((getStyle() & SWT.SINGLE) != 0 && length > 1)) {
            return;
        }
        _deselectAll();
        selectionIndices = new int[length];
        System.arraycopy(indices, 0, selectionIndices, 0, length);
        for (int i = 0; i < length; i++) {
            int index = selectionIndices[i];
            // Out-of-range entries stay in the array as -1, so its length matches the argument.
            // Every reader skips negative entries.
            if (!(0 <= index && index < itemCount)) {
                selectionIndices[i] = -1;
            } else {
                redrawItem(index);
            }
        }
    }

    /**
     * Sets the receiver's selection to be the given array of indices. The
     * current selection is cleared before the new items are selected.
     * <p>
     * Items that are not in the receiver are ignored. If none of the items are
     * present in the receiver, then this method deselects all items in the
     * receiver.
     * <p>
     * 
     * @param indices the array of indices for the items to select
     * 
     * @throws IllegalArgumentException
     *             <ul>
     *             <li>ERROR_NULL_ARGUMENT - if the indices array is null</li>
     *             </ul>
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     * 
     */
    public void setSelection(int[] indices) {
        checkWidget();
        if (indices == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        // The selection is cleared even when the argument is then ignored.
        deselectAll();
        int length = indices.length;
        if (length == 0 || ((getStyle() & SWT.SINGLE) != 0 && length > 1)) {
            return;
        }
        select(indices);
        int index = indices[0];
        if (index != -1) {
            setFocusIndex(index);
        }
        showSelection();
    }

    /**
     * Sets the receiver's selection to be the given array of items. The current
     * selection is cleared before the new items are selected.
     * <p>
     * Items that are not in the receiver are ignored. If none of the items are
     * present in the receiver, then this method deselects all items in the
     * receiver.
     * <p>
     * 
     * @param items the array of items that are to be selected
     * 
     * @throws IllegalArgumentException
     *             <ul>
     *             <li>ERROR_NULL_ARGUMENT - if the items array is null</li>
     *             </ul>
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     * 
     */
    public void setSelection(PhotoGridItem[] items) {
        checkWidget();
        if (items == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        deselectAll();
        int length = items.length;
        if (length == 0 || ((getStyle() & SWT.SINGLE) != 0 && length > 1)) {
            return;
        }
        int focusIndex = -1;
        // Runs from the end, so the found entry nearest the start of the array is handled last and
        // becomes the focus index. Each select(int) call adds its index to the selection.
        for (int i = length - 1; i >= 0; --i) {
            int index = indexOf(items[i]);
            if (index != -1) {
                focusIndex = index;
                select(index);
            }
        }
        if (focusIndex != -1) {
            setFocusIndex(focusIndex);
        }
        showSelection();
    }

    /**
     * Selects the item at the given zero-relative index in the receiver. If the
     * item at the index was already selected, it remains selected.
     * <p>
     * 
     * @param index the index of the item to select
     * 
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     */
    public void select(int index) {
        checkWidget();
        if (0 <= index && index < itemCount && !isSelected(index)) {
            // Adds this index to the selection, which a SINGLE grid clears first. _toggleSelection
            // then records it as the anchor and redraws the cell.
            if ((getStyle() & SWT.SINGLE) != 0) {
                _deselectAll();
            }
            _toggleSelection(index);
        }
    }

    /** Shows the selected item(s) (given in {@code selectionIndices}) */
    public void showSelection() {
        checkWidget();
        int index = -1;
        if (selectionIndices != null) {
            for (int i = 0; i < selectionIndices.length; i++) {
                if (0 <= selectionIndices[i] && selectionIndices[i] < itemCount) {
                    index = selectionIndices[i];
                    break;
                }
            }
        }
        if (index != -1) {
            showItem(index, true);
        }
    }

    /** Unselect all */
    public void deselectAll() {
        checkWidget();
        _deselectAll();
        selectionIndices = null;
    }

    /**
     * Shows the item. If the item is already showing in the receiver, this
     * method simply returns. Otherwise, the items are scrolled until the item
     * is visible.
     * 
     * @param item the item to be shown
     * 
     * @see PhotoGrid#showSelection()
     * 
     * @throws IllegalArgumentException
     *             <ul>
     *             <li>ERROR_NULL_ARGUMENT - if the item is null</li>
     *             <li>ERROR_INVALID_ARGUMENT - if the item has been disposed</li>
     *             </ul>
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     */
    public void showItem(PhotoGridItem item) {
        checkWidget();
        if (item == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        if (item.isDisposed()) {
            SWT.error(SWT.ERROR_INVALID_ARGUMENT);
        }
        int index = indexOf(item);
        if (index != -1) {
            showItem(index, true);
        }
    }

    /**
     * Removes the items from the receiver which are at the given zero-relative
     * indices.
     * 
     * @param indices the array of indices of the items
     * 
     * @exception IllegalArgumentException
     *                <ul>
     *                <li>ERROR_NULL_ARGUMENT - if the indices array is null</li>
     *                </ul>
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     * 
     */
    public void remove(int[] indices) {
        checkWidget();
        if (indices == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        if (indices.length == 0) {
            return;
        }
        int[] sorted = indices.clone();
        Arrays.sort(sorted);
        for (int i = sorted.length - 1; i >= 0; i--) {
            int index = sorted[i];
            if (index < 0 || index >= itemCount || (i + 1 < sorted.length && sorted[i + 1] == index)) {
                continue;
            }
            PhotoGridItem item = items[index];
            if (item != null && !item.isDisposed()) {
                item.dispose();
            }
            // Each removal shifts the later items left by one, so the indices are taken from the
            // highest down; out-of-range and repeated ones are ignored. Example: removing {1, 2}
            // from [a, b, c, d] removes c, then b.
            System.arraycopy(items, index + 1, items, index, itemCount - index - 1);
            // The vacated last slot is cleared so no reference is kept past itemCount.
            items[itemCount - 1] = null;
            --itemCount;
        }
        updateScroll();
        redraw();
    }

    /**
     * Removes all of the items from the receiver.
     * <p>
     * 
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     */
    public void removeAll() {
        checkWidget();
        if (itemCount == 0) {
            return;
        }
        _deselectAll();
        for (int i = 0; i < itemCount; i++) {
            PhotoGridItem item = items[i];
            if (item != null && !item.isDisposed()) {
                item.dispose();
            }
            items[i] = null;
        }
        itemCount = 0;
        updateScroll();
        redraw();
    }

    /**
     * Removes the items from the receiver in the given range.
     * <p>
     * 
     * @param from the start of the range
     * @param to the end of the range
     * 
     * @throws IllegalArgumentException
     *             <ul>
     *             <li>ERROR_INVALID_RANGE - if either the start or end are not
     *             between 0 and the number of elements in the list minus 1
     *             (inclusive)</li>
     *             </ul>
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     * 
     */
    public void remove(int from, int to) {
        checkWidget();
        // An empty or reversed range is a no-op and is not validated.
        if (from > to) {
            return;
        }
        int count = itemCount;
        if (from < 0 || from > to || to >= count) {
            SWT.error(SWT.ERROR_INVALID_RANGE);
        }

        // Removing every item goes through removeAll.
        if (from == 0 && to == count - 1) {
            removeAll();
        } else {
            int i;
            for (i = from; i <= to; i++) {
                PhotoGridItem item = items[i];
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            // After the loop, i is to + 1. The tail from there moves down over the removed range,
            // and the freed slots at the end are cleared. Example: count 10, from 2 and to 4 move
            // items 5..9 to 2..6, null slots 7..9 and drop itemCount to 7.
            System.arraycopy(items, i, items, from, count - i);
            for (int j = count - (i - from); j < count; j++) {
                items[j] = null;
            }
            itemCount -= (to - from) + 1;
            updateScroll();
            redraw();
        }
    }

    /**
     * Returns the number of items contained in the receiver.
     * 
     * @return the number of items
     * 
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     */
    public int getItemCount() {
        checkWidget();
        return itemCount;
    }

    /**
     * Searches the receiver's list starting at the first item (index 0) until
     * an item is found that is equal to the argument, and returns the index of
     * that item. If no item is found, returns -1.
     * <p>
     * 
     * @param item the search item
     * 
     * @exception IllegalArgumentException
     *                <ul>
     *                <li>ERROR_NULL_ARGUMENT - if the item is null</li>
     *                </ul>
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     */
    public int indexOf(PhotoGridItem item) {
        checkWidget();
        if (item == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        int itemCount = this.itemCount;
        // Fast path for sequential lookups: the last hit and its two neighbours are tried first.
        // The bounds keep both neighbours inside the item range. lastIndexOf is not reset on
        // removal, so it serves only as a starting hint.
        if (1 <= lastIndexOf && lastIndexOf < (itemCount - 1)) {
            if (items[lastIndexOf] == item) {
                return lastIndexOf;
            }
            if (items[lastIndexOf + 1] == item) {
                return ++lastIndexOf;
            }
            if (items[lastIndexOf - 1] == item) {
                return --lastIndexOf;
            }
        }
        // Otherwise the scan starts from the end nearer to the last hit.
        if (lastIndexOf < itemCount / 2) {
            for (int i = 0; i < itemCount; i++) {
                if (items[i] == item) {
                    return lastIndexOf = i;
                }
            }
            return -1;
        }
        for (int i = itemCount - 1; i >= 0; i--) {
            if (items[i] == item) {
                return lastIndexOf = i;
            }
        }
        return -1;
    }

    /**
     * Returns the zero-relative indices of the selected items.
     * <p>
     * Note: a clone is returned each invocation to avoid accidental changes.
     * 
     * @return the array of indices of the items
     * 
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     * 
     * 
     * @see PhotoGrid#setSelection(int[])
     */
    public int[] getSelectionIndices() {
        checkWidget();
        // The copy may contain -1 placeholders. A null array internally means no selection and
        // yields an empty array.
        int length = selectionIndices != null ? selectionIndices.length : 0;
        int[] result = new int[length];
        if (length > 0) {
            System.arraycopy(selectionIndices, 0, result, 0, length);
        }
        return result;
    }

    /**
     * Returns an array of {@link PhotoGridItem}s that are currently selected in the
     * receiver. The order of the items is unspecified. An empty array indicates
     * that no items are selected.
     * <p>
     * 
     * @return an array representing the selection
     * 
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     */
    public PhotoGridItem[] getSelection() {
        checkWidget();
        List<PhotoGridItem> list = new ArrayList<PhotoGridItem>();
        if (selectionIndices != null) {
            for (int i = 0; i < selectionIndices.length; i++) {
                int index = selectionIndices[i];
                if (0 <= index && index < itemCount) {
                    // In VIRTUAL mode this may create the item.
                    list.add(_getItem(index));
                }
            }
        }
        return list.toArray(new PhotoGridItem[list.size()]);
    }

    /**
     * Sets the number of items contained in the receiver. If the receiver has
     * {@link SWT#VIRTUAL} style, items are created as needed.
     * 
     * @param count the number of items
     * 
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     */
    public void setItemCount(int count) {
        checkWidget();
        // Negative counts become 0. Shrinking drops references without disposing the items.
        // Growing leaves null slots, which VIRTUAL mode fills on demand and paint otherwise skips.
        count = Math.max(0, count);
        if (count == itemCount) {
            return;
        }
        if (count <= itemCount) {
            for (int i = count; i < itemCount; i++) {
                items[i] = null;
            }
        } else {
            ensureCapacity(count);
        }
        itemCount = count;
        updateScroll();
        redraw();
    }

    /**
     * Clears all items.
     * 
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     */
    public void clearAll() {
        checkWidget();
        for (int i = 0; i < itemCount; i++) {
            // Slots are only nulled: itemCount and the scroll bar stay. In VIRTUAL mode the next
            // paint recreates each item and sends SetData again.
            items[i] = null;
        }
        redraw();
    }

    /**
     * Clears the item at the given index.
     * 
     * @param index
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     */
    public void clear(int index) {
        checkWidget();
        int itemCount = this.itemCount;
        if (index < 0 || index >= itemCount) {
            SWT.error(SWT.ERROR_INVALID_RANGE);
        }
        items[index] = null;
        redrawItem(index);
    }

    /**
     * Returns an array of {@link PhotoGridItem}s.
     * <p>
     * This is similar to other implementations, except that this method always
     * returns a clone. Changes to the elements will not affect the receiver
     * state.
     * 
     * @return the items in the receiver
     * 
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     */
    public PhotoGridItem[] getItems() {
        checkWidget();
        int itemCount = this.itemCount;
        PhotoGridItem[] items = new PhotoGridItem[itemCount];
        // In VIRTUAL mode every item gets created on the way; otherwise null slots come back as
        // null.
        if ((getStyle() & SWT.VIRTUAL) != 0) {
            for (int i = 0; i < itemCount; i++) {
                items[i] = _getItem(i);
            }
            return items;
        }
        System.arraycopy(this.items, 0, items, 0, itemCount);
        return items;
    }

    /**
     * Returns the item at the given, zero-relative index in the receiver.
     * Throws an exception if the index is out of range.
     * 
     * @param index the index of the item to return
     * @return the item at the given index
     * 
     * @exception SWTException
     *                <ul>
     *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *                disposed</li>
     *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *                thread that created the receiver</li>
     *                </ul>
     */
    public PhotoGridItem getItem(int index) {
        checkWidget();
        int itemCount = this.itemCount;
        if (index < 0 || index >= itemCount) {
            SWT.error(SWT.ERROR_INVALID_RANGE);
        }
        return _getItem(index);
    }

    /**
     * Gets the item at index.
     * 
     * @param index
     * @return the item
     */
    private PhotoGridItem _getItem(int index) {
        // The caller keeps index in range. In VIRTUAL mode a missing item is created and stored,
        // so later calls return the same instance.
        if ((getStyle() & SWT.VIRTUAL) == 0) {
            return items[index];
        } else {
            if (items[index] != null) {
                return items[index];
            }
            return items[index] = new PhotoGridItem(this, SWT.NONE, index);
        }
    }

    /**
     * Shows the item. If the item is already showing in the receiver, this
     * method simply returns. Otherwise, the items are scrolled until the item
     * is visible.
     * 
     * @param index the index of the item to be shown
     * @param scrollToTop
     */
    private void showItem(int index, boolean scrollToTop) {
        Rectangle clientArea = getClientArea();
        // Needs columns > 0, so calcCellSize must already have run on a non-empty client area;
        // before that nothing is shown. origin.y is zero or negative, so y is the cell top in
        // client coordinates.
        if (columns == 0) {
            return;
        }
        int offset = index / columns * cellHeight;
        int y = origin.y + offset;
        if (y < 0 || y + cellHeight > clientArea.height) {
            int yy = offset;
            if (scrollToTop) {
                // When true, the bar is set so the cell's bottom edge meets the bottom of the
                // client area, rounded up to a whole scroll step; otherwise the cell's top goes to
                // the top. Example: cellHeight 80, scrollStep 10, client height 300 and row 5 give
                // offset 400, yy 189 and selection 18, so the cell then spans 220 to 300.
                yy += cellHeight + scrollStep - 1 - clientArea.height;
            }
            getVerticalBar().setSelection(yy / scrollStep);
            handleScroll();
        }
    }

    private void setFocusIndex(int index) {
        if (index < 0) {
            return;
        }
    }

    /**
     * Creates a new item.
     * 
     * @param item the item to add
     * @param index the index of the item, or a negative value to append it
     */
    void createItem(PhotoGridItem item, int index) {
        // A negative index appends. A non-negative index overwrites that slot instead of
        // inserting, and an index past the end extends itemCount, leaving the skipped slots null.
        // Example: itemCount 3 and index 6 give itemCount 7, with slots 3 to 5 null.
        if (index < 0) {
            ensureCapacity(itemCount + 1);
            index = itemCount++;
        } else {
            ensureCapacity(index + 1);
        }
        if (index >= itemCount) {
            itemCount = index + 1;
        }
        items[index] = item;
        updateScroll();
    }

    /**
     * Ensures that this grid can hold at least the number of items specified by
     * the minimum capacity argument.
     * 
     * @param minCapacity
     */
    private void ensureCapacity(int minCapacity) {
        if (minCapacity > items.length) {
            // Grows to the next multiple of CAPACITY_INCREMENT strictly above minCapacity: 1 gives
            // 32, while 32 and 33 give 64. Only the first itemCount entries are copied.
            PhotoGridItem[] newitems = new PhotoGridItem[((minCapacity / CAPACITY_INCREMENT) + 1) * CAPACITY_INCREMENT];
            System.arraycopy(items, 0, newitems, 0, itemCount);
            items = newitems;
        }
    }

    // //////////////////////////////////////// event listeners

    private void handlePaint(PaintEvent e) {
        GC gc = e.gc;
        int startingY = e.y;
        int startingX = e.x;
        drawBackground(gc, startingX, startingY, e.width, e.height);
        // Converts the damaged area to content coordinates, with the end row rounded up. Example:
        // origin.y -100, e.y 0, height 300 and cellHeight 80 paint rows 1 to 4.
        int itemY = -origin.y + startingY;
        int startRow = itemY / cellHeight;
        int endRow = (itemY + e.height + cellHeight - 1) / cellHeight;
        int itemX = -origin.x + e.x;
        int startCol = Math.max(0, itemX / cellWidth);
        int endCol = Math.min(columns, (itemX + e.width + cellWidth - 1) / cellWidth);
        for (int row = startRow; row < endRow; row++) {
            int y = (origin.y + row * cellHeight);
            int x = (origin.x + startCol * cellWidth);
            // Indices run along the row and stop at itemCount, so a partial last row paints only
            // its items.
            for (int col = startCol, index = row * columns + col; col < endCol && index < itemCount; col++, index++) {
                PhotoGridItem item = _getItem(index);
                checkData(item, index);
                drawItem(gc, item, x, y, isSelected(index));
                x += cellWidth;
            }
        }
    }

    /**
     * Draws an item on the gc.
     * 
     * 
     * @param gc
     * @param item the item to draw
     * @param x the left position of the cell
     * @param y the top position of the cell
     * @param isSelected
     */
    private void drawItem(GC gc, PhotoGridItem item, int x, int y, boolean isSelected) {
        if (item == null) {
            return;
        }
        // the image is scaled to fit the item size, keeping its aspect ratio
        Image image = item.getImage();
        int w, h, imageW, imageH;
        if (image == null || image.isDisposed()) {
            w = imageW = itemWidth;
            h = imageH = itemHeight;
        } else {
            // source image w and h
            Rectangle imRect = image.getBounds();
            imageW = imRect.width;
            imageH = imRect.height;
            // Cross multiplication compares the aspect ratios without floating point. Example: a
            // 100x200 image in a 40x40 item is the taller one, so h is 40 and w is 20; a 200x100
            // image gets w 40 and h 20.
            if ((imageW * itemHeight) < (imageH * itemWidth)) {
                h = itemHeight;
                w = imageW * itemHeight / imageH;
            } else {
                w = itemWidth;
                h = imageH * itemWidth / imageW;
            }
        }
        // Centres the image within the cell less the margins; the shift halves. Example: cellWidth
        // 60, w 40 and marginWidth 6 give offsetX 7.
        int offsetX = (cellWidth - w - marginRight - marginWidth) >> 1;
        int offsetY = (cellHeight - h - marginBottom - marginHeight) >> 1;
        // draw the image or frame
        if (image == null || image.isDisposed()) {
            gc.setForeground(frameColor);
            gc.drawRectangle(x + offsetX, y + offsetY, w - 1, h - 1);
        } else {
            gc.drawImage(image, 0, 0, imageW, imageH, x + offsetX, y + offsetY, w, h);
        }
        // draw shadow
        int left = x + offsetX;
        int right = left + w;
        int top = y + offsetY;
        int bottom = top + h;
        for (int i = 0; i < shadowColors.length; ++i) {
            gc.setForeground(shadowColors[i]);
            // Each pass draws one pixel further out in a lighter grey. The lines start 5 pixels in
            // from the left and top corners.
            gc.drawLine(left + 5, bottom + i, right + i, bottom + i);
            gc.drawLine(right + i, top + 5, right + i, bottom + i);
        }
        // draw image selection frame
        if (isSelected) {
            gc.setForeground(selectionColor);
            for (int i = 1; i <= SELECTION_SIZE; i++) {
                // drawRectangle covers width + 1 pixels, so w - 1 outlines the image exactly. Each
                // pass i grows the frame by i pixels on every side, giving a band SELECTION_SIZE
                // pixels wide.
                gc.drawRectangle(left - i, top - i, w - 1 + 2 * i, h - 1 + 2 * i);
            }
        }
        // draw image label
        String text = item.getText();
        if (text != null && text.length() > 0) {
            gc.setForeground(isSelected ? selectionColor : labelColor);
            gc.setFont(labelFont);
            // In: the maximum label width. Out: the width actually used, which centres the label
            // in the cell.
            int[] widthPtr = new int[] { itemWidth };
            text = getTruncatedText(text, gc, widthPtr);
            int xx = x + ((cellWidth - widthPtr[0]) >> 1);
            int tH = gc.getFontMetrics().getHeight();
            // The shift applies to the whole sum, so the label's top lies one font height above a
            // quarter of (three cell heights plus the item height). Example: cellHeight 67,
            // itemHeight 40 and font height 15 give (201 + 40) >> 2 = 60, minus 15 = 45.
            int yy = y + ((cellHeight * 3) + itemHeight >> 2) - tH;
            gc.drawString(text, xx, yy, true);
        }
    }

    /**
     * Returns a truncated text (by replacing the last characters by three dots
     * "...") if the width of the text is greater than the max width given.
     * 
     * @param text the original text
     * @param gc
     * @param widthPtr (aka out param): the final width (original or truncated).
     * @return the truncated text if necessary
     */
    private String getTruncatedText(String text, GC gc, int[] widthPtr) {
        // Sums the advance widths until they pass the maximum. It then adds the width of three
        // dots and takes characters back off the end until the sum fits again. Text that fits is
        // returned unchanged, with its full width.
        int sum = 0;
        char[] chars = text.toCharArray();
        int i;
        for (i = 0; i < chars.length; i++) {
            sum += gc.getAdvanceWidth(chars[i]);
            if (sum > widthPtr[0]) {
                sum += 3 * gc.getAdvanceWidth('.');
                for (; i >= 0; --i) {
                    sum -= gc.getAdvanceWidth(chars[i]);
                    if (sum <= widthPtr[0]) {
                        break;
                    }
                }
                break;
            }
        }
        widthPtr[0] = sum;
        if (i == chars.length) {
            return text;
        }
        return text.substring(0, Math.max(0, i)).concat("...");
    }

    /**
     * Checks if an item is selected.
     * 
     * @param index
     * @return true if the item is selected, false otherwise
     */
    private boolean isSelected(int index) {
        if (selectionIndices != null) {
            for (int i = 0; i < selectionIndices.length; i++) {
                if (selectionIndices[i] == index) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Clean selection and redraw corresponding indices.
     */
    private void _deselectAll() {
        if (selectionIndices != null) {
            for (int i = 0; i < selectionIndices.length; i++) {
                int index = selectionIndices[i];
                // Blanks the entries before dropping the array and redraws each previously
                // selected cell. rangeStart and rangeEnd are left unchanged.
                selectionIndices[i] = -1;
                if (0 <= index && index < itemCount) {
                    redrawItem(index);
                }
            }
            selectionIndices = null;
        }
        lastSelectionIndex = -1;
    }

    /**
     * Redraw the item when its data have changed. Note: the preferred size
     * aren't taken into account. If it's desired, client code needs to set it a
     * second time.
     * 
     * @param item the item to be updated
     * 
     * @throws SWTException
     *             <ul>
     *             <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *             disposed</li>
     *             <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *             thread that created the receiver</li>
     *             </ul>
     * 
     */
    public void updateItem(PhotoGridItem item) {
        checkWidget();
        int index = indexOf(item);
        if (0 <= index && index <= itemCount) {
            redrawItem(index);
        }
    }

    /**
     * Redraws item's area.
     * 
     * @param index
     */
    private void redrawItem(int index) {
        // Before the first layout there are no columns and nothing to redraw.
        if (columns == 0) {
            return;
        }
        int col = index;
        int row = 0;
        // Within the first row the index already is the column, so the division is skipped.
        if (index >= columns) {
            row = col / columns;
            col %= columns;
        }
        redraw(origin.x + col * cellWidth, origin.y + row * cellHeight, cellWidth, cellHeight, false);
    }

    /**
     * Indicates if the selection try to select a new index.
     * 
     * @param index
     * @return true if the selection has change, false otherwise
     */
    private boolean _isSelectionChanged(int index) {
        // True unless the selection is exactly this one index, so clicking the only selected cell
        // again changes nothing.
        if (selectionIndices == null || selectionIndices.length != 1) {
            return true;
        } else {
            if (selectionIndices[0] != index) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Sets the selection.
     * 
     * @param index
     */
    private void _setSelection(int index) {
        // Callers clear the old selection first; this method only redraws the new cell.
        if (selectionIndices != null && selectionIndices.length <= 1) {
            selectionIndices[0] = index;
        } else {
            selectionIndices = new int[] { index };
        }
        lastSelectionIndex = index;
        rangeEnd = rangeStart = -1;
        redrawItem(index);
    }

    /**
     * Moves the selection.
     * 
     * @param moveOp {@link SWT#ARROW_DOWN}, {@link SWT#ARROW_LEFT},
     *            {@link SWT#ARROW_RIGHT}, or {@link SWT#ARROW_UP}
     * @return the selected index
     */
    private int _moveSelection(int moveOp, boolean dndSelection) {
        int anchor = lastSelectionIndex;
        int newSelection = lastSelectionIndex;
        switch (moveOp) {
        case SWT.ARROW_UP:
            // Up and down move by a whole row. Left and right move by one linear index, so they
            // wrap across row ends.
            newSelection -= columns;
            break;
        case SWT.ARROW_DOWN:
            newSelection += columns;
            break;
        case SWT.ARROW_LEFT:
            --newSelection;
            break;
        case SWT.ARROW_RIGHT:
            ++newSelection;
            break;
        }
        if (dndSelection) {
            // Without a prior anchor the range starts at item 0. The target is capped at the
            // last item, and a negative target makes _addSelectionRange do nothing.
            int rs = Math.max(0, anchor);
            newSelection = Math.min(itemCount - 1, newSelection);
            _addSelectionRange(rs, newSelection);
        } else {
            if (0 <= newSelection && newSelection < itemCount) {
                _deselectAll();
                _setSelection(newSelection);
                rangeEnd = rangeStart = -1;
            } else {
                // Moving past either end keeps the selection and reports the nearest edge index
                // instead.
                newSelection = newSelection < 0 ? 0 : itemCount - 1;
            }
        }
        // The returned index becomes the new anchor in every case.
        lastSelectionIndex = newSelection;
        return newSelection;
    }

    /**
     * Adds the item to the selection, or removes it if already selected.
     * 
     * @param index
     */
    private void _toggleSelection(int index) {
        if (selectionIndices == null) {
            selectionIndices = new int[] { index };
            lastSelectionIndex = index;
        } else {
            boolean addToSelection = true;
            int offset = 0;
            for (int i = 0; i < selectionIndices.length; i++) {
                if (index == selectionIndices[i]) {
                    addToSelection = false;
                    offset = i;
                    break;
                }
            }
            int[] newSelectionIndices = null;
            if (addToSelection) {
                newSelectionIndices = new int[selectionIndices.length + 1];
                System.arraycopy(selectionIndices, 0, newSelectionIndices, 0, selectionIndices.length);
                newSelectionIndices[selectionIndices.length] = index;
                lastSelectionIndex = index;
            } else {
                // Removing the only selected index leaves selectionIndices null, meaning no
                // selection. Only an addition moves the anchor.
                if (selectionIndices.length > 1) {
                    newSelectionIndices = new int[selectionIndices.length - 1];
                    System.arraycopy(selectionIndices, 0, newSelectionIndices, 0, offset);
                    System.arraycopy(selectionIndices, offset + 1, newSelectionIndices, offset, newSelectionIndices.length - offset);
                }
            }
            selectionIndices = newSelectionIndices;
        }
        rangeEnd = rangeStart = -1;
        redrawItem(index);
    }

    /**
     * Selects a range of items.
     * 
     * @param rs range start
     * @param re range end
     */
    private void _addSelectionRange(int rs, int re) {
        if (rs < 0 || re < 0) {
            return;
        }
        // When the anchor is unchanged and the range gets shorter, the cells that leave the
        // previous range are passed to _deselectRange before the new range is stored.
        if (rs == rangeStart && re != rangeEnd) {
            if (rangeStart < rangeEnd && re < rangeEnd) {
                _deselectRange(re + 1, rangeEnd);
            } else if (rangeStart > rangeEnd && re > rangeEnd) {
                _deselectRange(rangeEnd, re - 1);
            }
        }
        rangeStart = rs;
        rangeEnd = re;
        rs = Math.min(rs, re);
        // rs already holds the minimum, so the maximum is taken from rangeStart and rangeEnd,
        // which still hold the unsorted pair.
        re = Math.max(rangeStart, rangeEnd);
        int size = re - rs + 1;
        System.out.println("select (" + rs + "," + re + ")");
        if (selectionIndices == null) {
            int[] newSelectionIndices = new int[size];
            for (int i = 0, index = rs; i < size; i++, index++) {
                newSelectionIndices[i] = index;
            }
            selectionIndices = newSelectionIndices;
        } else {
            // The new length starts as the old length plus the range size. Each old entry already
            // inside the range is blanked to -1 and subtracted, so no index appears twice.
            // Example: old {2, -1, 7} and range 5..7 give 6 - 1 = 5 slots, filled as {2, 5, 6, 7,
            // -1}.
            int newLength = selectionIndices.length + size;
            for (int index = rs; index <= re; index++) {
                for (int i = 0; i < selectionIndices.length; i++) {
                    if (index == selectionIndices[i]) {
                        selectionIndices[i] = -1;
                        --newLength;
                        break;
                    }
                }
            }
            int[] newSelectionIndices = new int[newLength];
            int offset = 0;
            for (int i = 0; i < selectionIndices.length; i++) {
                int index = selectionIndices[i];
                if (index >= 0) {
                    newSelectionIndices[offset++] = index;
                }
            }
            for (int index = rs; index <= re; index++, offset++) {
                newSelectionIndices[offset] = index;
            }
            // Old entries that were already -1 were counted in newLength but not copied, so the
            // tail is padded with -1. Readers skip negative entries.
            for (int i = offset; i < newSelectionIndices.length; i++) {
                newSelectionIndices[i] = -1;
            }
            selectionIndices = newSelectionIndices;
        }
        // redraw the items
        for (int index = rs; index <= re; index++) {
            redrawItem(index);
        }
    }

    private void _deselectRange(int from, int to) {
    }

    /**
     * Sends an {@link SWT#SetData} event if the item isn't cached.
     * 
     * @param item
     * @param index
     */
    private void checkData(PhotoGridItem item, int index) {
        // the receiver is not in virtual mode
        if ((getStyle() & SWT.VIRTUAL) == 0) {
            return;
        }
        // The flag is set before notifying, so a repaint triggered from a SetData listener does
        // not request the same item again.
        if (!item.cached) {
            item.cached = true;
            Event event = new Event();
            event.item = item;
            event.index = index;
            notifyListeners(SWT.SetData, event);
        }
    }

    private void handleResize() {
        calcCellSize(getClientArea());
        updateScroll();
    }

    private void handleScroll() {
        // scroll to ensure visibility
        int y = getVerticalBar().getSelection() * scrollStep;
        // dy is the pixel move from the old origin to the new one. Example: origin.y -80 and
        // selection 10 at step 10 give y 100 and dy -20, moving the content up 20 pixels.
        int dy = -origin.y - y;
        Rectangle clientArea = getClientArea();
        update(); // scroll after redraw
        scroll(0, dy, 0, 0, clientArea.width, clientArea.height, false);
        origin.y = -y;
    }

    private void handleKeyPressed(KeyEvent e) {
        switch (e.keyCode) {
        case SWT.ARROW_DOWN:
        case SWT.ARROW_UP:
        case SWT.ARROW_LEFT:
        case SWT.ARROW_RIGHT:
        {
            // Arrow keys extend a range only on a MULTI grid with Shift held.
            boolean dndSelection = (getStyle() & SWT.MULTI) != 0;
            dndSelection &= (e.stateMask & SWT.SHIFT) != 0;
            int index = _moveSelection(e.keyCode, dndSelection);
            // A plain move past either end yields the edge index, which still scrolls and sends
            // Selection. A range move can yield a negative index; this check skips it.
            if (index >= 0 && index < itemCount) {
                // Down and right align the cell with the bottom of the client area, while up and
                // left align it with the top.
                showItem(index, e.keyCode == SWT.ARROW_DOWN || e.keyCode == SWT.ARROW_RIGHT);
                PhotoGridItem item = _getItem(index);
                Event event = new Event();
                event.item = item;
                event.data = item != null ? item.getData() : null;
                event.index = index;
                notifyListeners(SWT.Selection, event);
            }
        }
            break;
        case SWT.PAGE_DOWN:
        case SWT.PAGE_UP:
        {
            ScrollBar vBar = getVerticalBar();
            int selection = vBar.getSelection();
            int newSelection;
            if (e.keyCode == SWT.PAGE_UP) {
                newSelection = selection - vBar.getPageIncrement();
            } else {
                newSelection = selection + vBar.getPageIncrement();
            }
            vBar.setSelection(newSelection);
            handleScroll();
        }
            break;
        }
    }

    private void handleMouseClick(MouseEvent e, boolean doubleClick) {
        int row = (-origin.y + e.y) / cellHeight;
        int col = (-origin.x + e.x) / cellWidth;
        int index = row * columns + col;
        // Clicks in the empty cells after the last item, or right of the last column, send no
        // event.
        if (col >= columns || index >= itemCount) {
            return;
        }
        int type = 0;
        if (doubleClick) {
            // A double click sends DefaultSelection without changing the selection. SWT delivers
            // the preceding mouseDown, and that event does the selecting.
            type = SWT.DefaultSelection;
        } else {
            if (e.button == 1) {
                type = SWT.Selection;
                if ((getStyle() & SWT.MULTI) != 0) {
                    // MOD1 toggles the clicked item. Shift adds the range from the anchor to the
                    // clicked item, or toggles it when there is no anchor. A plain click selects
                    // only the clicked item.
                    if ((e.stateMask & SWT.MOD1) != 0) {
                        _toggleSelection(index);
                    } else if ((e.stateMask & SWT.SHIFT) != 0) {
                        if (lastSelectionIndex >= 0) {
                            _addSelectionRange(lastSelectionIndex, index);
                        } else {
                            _toggleSelection(index);
                        }
                    } else if (_isSelectionChanged(index)) {
                        _deselectAll();
                        _setSelection(index);
                    }
                } else {
                    if (_isSelectionChanged(index)) {
                        _deselectAll();
                        _setSelection(index);
                    }
                }
            } else {
                // Other buttons also reduce the selection to the clicked item before Selection is
                // sent.
                type = SWT.Selection;
                if (_isSelectionChanged(index)) {
                    _deselectAll();
                    _setSelection(index);
                }
            }
        }
        PhotoGridItem item = _getItem(index);
        Event event = new Event();
        event.item = item;
        event.data = item != null ? item.getData() : null;
        event.index = index;
        event.x = e.x;
        event.y = e.y;
        notifyListeners(type, event);
    }

    /**
     * Sets the preferred image width and height.
     * 
     * @param width the preferred image width in pixels
     * @param height the preferred image height in pixels
     */
    public void setPreferredItemSize(final int width, final int height) {
        checkWidget();
        preferredItemWidth = width;
        preferredItemHeight = height;
        calcCellSize(getClientArea());
        updateScroll();
        redraw();
        // The layout changes at once, but images are re-requested only after 500 ms.
        // invalidateCachedItems drops the request if the size has changed again meanwhile, so only
        // the last of a quick series takes effect.
        getDisplay().timerExec(500, new Runnable() {
            public void run() {
                if (!isDisposed()) {
                    invalidateCachedItems(width, height);
                }
            }
        });
    }

    /**
     * "Uncache" the items whose images don't exceed the given size (or have no
     * image), then requests the data of the visible items.
     * 
     * @param width
     * @param height
     */
    private void invalidateCachedItems(int width, int height) {
        if (itemCount == 0 || width != preferredItemWidth || height != preferredItemHeight) {
            // preferred item size has changed since width and height aren't
            // equal to
            // preferredItemWidth and preferredItemHeight. Cancel.
            return;
        }
        // uncache small or missing images
        for (int i = 0; i < itemCount; i++) {
            PhotoGridItem item = items[i];
            if (item == null || !item.cached) {
                continue;
            }
            // An image wider or taller than the new size can still be scaled down, so its item
            // keeps its cache. Items with smaller or missing images are re-requested.
            Image image = item.getImage();
            if (image != null && !image.isDisposed()) {
                Rectangle bounds = image.getBounds();
                if (bounds.width > width || bounds.height > height) {
                    continue;
                }
            }
            item.cached = false;
        }
        Rectangle clientArea = getClientArea();
        // calls data for visible items (if more items have been added)
        if (clientArea.isEmpty() || cellHeight == 0 || cellWidth == 0) {
            return;
        }
        int startRow = (-origin.y + clientArea.y) / cellHeight;
        int endRow = (-origin.y + clientArea.y + clientArea.height + cellHeight - 1) / cellHeight;
        int startCol = Math.max(0, (-origin.x + clientArea.x) / cellWidth);
        int endCol = Math.min(columns, (-origin.x + clientArea.x + clientArea.width + cellWidth - 1) / cellWidth);
        for (int row = startRow; row < endRow; row++) {
            for (int col = startCol, index = row * columns + col; col < endCol && index < itemCount; col++, index++) {
                checkData(_getItem(index), index);
            }
        }
    }

    /**
     * Gets the preferred image width.
     * 
     * @return the preferred image width in pixels
     */
    public int getPreferredItemWidth() {
        checkWidget();
        return preferredItemWidth;
    }

    /** @return the preferred image height in pixels */
    public int getPreferredItemHeight() {
        checkWidget();
        return preferredItemHeight;
    }

    /**
     * Calculates the dimensions and the number of columns.
     * 
     * @param rect the clientArea
     */
    private void calcCellSize(Rectangle rect) {
        itemWidth = preferredItemWidth;
        itemHeight = preferredItemHeight;
        // calc columns
        int w = marginLeft + 2 * marginWidth + marginRight;
        int h = marginTop + 2 * marginHeight + marginBottom;
        // An empty client area keeps the previous column count and cell sizes.
        if (!rect.isEmpty()) {
            // An item wider than the client area is shrunk to fit, keeping its aspect ratio.
            // Example: preferred 200x150 with 12 pixels of margins and width 100 becomes 88x66.
            if (itemWidth + w > rect.width) {
                itemHeight = (rect.width - w) * itemHeight / itemWidth; // keep
                                                                        // image
                                                                        // aspect
                                                                        // ratio
                itemWidth = rect.width - w;
            }
            columns = rect.width / (itemWidth + w);
            // Spreads the leftover width evenly over the columns. Example: width 500 with 52
            // pixels per item gives 9 columns of 55.
            cellWidth = rect.width / columns;
            cellHeight = itemHeight + h;
        }
    }

    /** Update the size of the scrollbar */
    private void updateScroll() {
        // Before the first layout there are no columns, and the row count below would divide by
        // zero.
        if (columns == 0) {
            return;
        }
        // Ceiling division. Example: 10 items in 4 columns give 3 rows.
        rows = (itemCount + columns - 1) / columns;
        ScrollBar vBar = getVerticalBar();
        final int vBarHeight = rows * cellHeight;
        Rectangle clientArea = getClientArea();
        if (vBarHeight > clientArea.height) {
            // predict ratio for scroll selection offset
            int oldSelection = vBar.getSelection();
            // Keeps the same relative scroll position when the content height changes. The old
            // selection's fraction of the old maximum is applied to the new height in pixels.
            double ratio = oldSelection * 1.0 / vBar.getMaximum();
            int selectionOffset = (int) (ratio * vBarHeight);
            // predict ratio for scroll step
            scrollStep = cellHeight / SCROLL_PART;
            vBar.setMinimum(0);
            vBar.setMaximum(vBarHeight / scrollStep);
            vBar.setThumb(clientArea.height / scrollStep);
            vBar.setPageIncrement(clientArea.height / scrollStep);
            vBar.setSelection(selectionOffset / scrollStep);
            origin.y = -selectionOffset;
            if (!vBar.isEnabled()) {
                vBar.setEnabled(true);
            }
        } else {
            // Content that fits needs no scrolling, so it is pinned to the top.
            origin.y = 0;
            vBar.setEnabled(false);
        }
    }

}
