package org.renterio.apogee.swt.photogrid;

import org.eclipse.swt.widgets.Item;

/**
 * An item of a PhotoGrid: a text and an image. In a VIRTUAL grid, cached tells whether the item's
 * data has been requested (SetData).
 */
public class PhotoGridItem extends Item {

    boolean cached;

    /**
     * Appends a new item to the grid.
     */
    public PhotoGridItem(PhotoGrid parent, int style) {
        this(parent, style, -1);
    }

    /**
     * A new item of the grid at the index (a negative index appends it).
     */
    public PhotoGridItem(PhotoGrid parent, int style, int index) {
        super(parent, style);
        parent.createItem(this, index);
    }

    @Override
    protected void checkSubclass() {
    }
}
