/*
 * Adapts a PhotoGrid widget to the inherited grid viewer: each do* hook passes the generic item
 * operation to the grid and casts items to PhotoGridItem where the grid needs that type. Item text
 * comes from the label provider. Images come from the label provider, or from the content provider
 * when it is an ILazyImageProvider. A single listener receives lazily loaded images and applies
 * them to the matching item on the display thread.
 */
package org.renterio.apogee.ui.viewers.photogrid;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Widget;
import org.renterio.apogee.swt.photogrid.PhotoGrid;
import org.renterio.apogee.swt.photogrid.PhotoGridItem;
import org.renterio.apogee.ui.viewers.IImageLoadListener;
import org.renterio.apogee.ui.viewers.ILazyImageProvider;

public class PhotoGridViewer extends AbstractGridViewer {

    /**
     * Created on first use by getImageLoadListener and then reused for every lazy image request
     * from this viewer.
     */
    private IImageLoadListener imageLoadListener;

    private PhotoGrid control;

    public PhotoGridViewer(Composite parent, int style) {
        // The grid is built before hookControl so that the inherited viewer can attach to it;
        // getControl and getPhotoGrid return this same widget.
        control = new PhotoGrid(parent, style);
        hookControl(control);
    }

    public PhotoGrid getPhotoGrid() {
        return control;
    }

    public Control getControl() {
        return control;
    }

    protected void doClear(int index) {
        control.clear(index);
    }

    protected void doClearAll() {
        control.clearAll();
    }

    protected Item doCreateItem(int style, int index) {
        // A non-negative index inserts the item at that position and any negative index appends
        // it; the style argument is not passed on, so items always get SWT.NONE.
        if (index >= 0) {
            return new PhotoGridItem(control, SWT.NONE, index);
        } else {
            return new PhotoGridItem(control, SWT.NONE);
        }

    }

    protected void doDeselectAll() {
        control.deselectAll();
    }

    protected Item doGetItem(int index) {
        return control.getItem(index);
    }

    protected int doGetItemCount() {
        return control.getItemCount();
    }

    protected Item[] doGetItems() {
        return control.getItems();
    }

    protected Item[] doGetSelection() {
        return control.getSelection();
    }

    protected int[] doGetSelectionIndices() {
        return control.getSelectionIndices();
    }

    protected int doIndexOf(Item item) {
        return control.indexOf((PhotoGridItem) item);
    }

    protected void doRemove(int start, int end) {
        control.remove(start, end);
    }

    protected void doRemove(int[] indices) {
        control.remove(indices);
    }

    protected void doRemoveAll() {
        control.removeAll();
    }

    /**
     * Empties text and image so a reused item shows nothing from its previous element until it is
     * updated again.
     */
    protected void doResetItem(Item item) {
        PhotoGridItem thumbnailItem = (PhotoGridItem) item;
        thumbnailItem.setText("");
        thumbnailItem.setImage(null);
    }

    protected void doSelect(int[] indices) {
        control.select(indices);
    }

    protected void doSetItemCount(int count) {
        control.setItemCount(count);
    }

    protected void doSetSelection(int[] indices) {
        control.setSelection(indices);
    }

    protected void doSetSelection(Item[] items) {
        Assert.isNotNull(items, "Items-Array can not be null");
        // The grid's setSelection takes a PhotoGridItem array; arraycopy throws
        // ArrayStoreException for any element that is not a PhotoGridItem.
        PhotoGridItem[] thumbItems = new PhotoGridItem[items.length];
        System.arraycopy(items, 0, thumbItems, 0, thumbItems.length);
        control.setSelection(thumbItems);
    }

    protected void doShowItem(Item item) {
        control.showItem((PhotoGridItem) item);
    }

    protected void doShowSelection() {
        control.showSelection();
    }

    protected void doUpdateItem(Item item, Object element) {
        // Requires an ILabelProvider, otherwise the cast throws; text always comes from it,
        // whichever path supplies the image.
        ILabelProvider labelProvider = (ILabelProvider) getLabelProvider();
        IContentProvider contentProvider = getContentProvider();
        item.setText(labelProvider.getText(element));

        if (contentProvider instanceof ILazyImageProvider) {
            ILazyImageProvider ilp = (ILazyImageProvider) contentProvider;
            // The grid's current preferred item size is passed before every request, so a resize
            // takes effect on the next update.
            ilp.setImageSizeHint(control.getPreferredItemWidth(),
                    control.getPreferredItemHeight());
            // The returned image, possibly null, is set at once; the listener lets the provider
            // deliver an image for this element later.
            Image image = ilp.getImage(element, getImageLoadListener());
            item.setImage(image);
        } else {
            item.setImage(labelProvider.getImage(element));
        }
    }

    private IImageLoadListener getImageLoadListener() {
        if (imageLoadListener == null) {
            imageLoadListener = new ImageLoadListener();
        }
        return imageLoadListener;
    }

    private class ImageLoadListener implements IImageLoadListener {

        /**
         * May be called from any thread, so the widget work is queued with asyncExec onto the
         * display thread; the early check avoids calling getDisplay on a disposed grid.
         */
        public void imageLoaded(final Object element, final Image image) {
            if (control.isDisposed()) {
                return;
            }
            control.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    // Checked again because the grid or the image can be disposed between queuing
                    // and running.
                    if (control.isDisposed() || image.isDisposed()) {
                        return;
                    }
                    // If no PhotoGridItem currently maps to the element, the loaded image is
                    // simply not applied.
                    Widget widget = doFindItem(element);
                    if (widget instanceof PhotoGridItem) {
                        PhotoGridItem pgItem = (PhotoGridItem) widget;
                        pgItem.setImage(image);
                        control.updateItem(pgItem);
                    }
                }
            });
        }

    }

}
