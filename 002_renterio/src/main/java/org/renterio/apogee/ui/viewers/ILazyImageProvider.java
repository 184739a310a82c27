package org.renterio.apogee.ui.viewers;

import org.eclipse.swt.graphics.Image;

/**
 * Gives the images of elements, loading them in the background.
 */
public interface ILazyImageProvider {

    /**
     * The size the images are shown at.
     */
    void setImageSizeHint(int width, int height);

    /**
     * The image of the element as far as it is loaded (null when nothing is yet); the listener gets
     * the image once it is loaded at the size hint.
     */
    Image getImage(Object element, IImageLoadListener listener);
}
