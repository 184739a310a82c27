package org.renterio.apogee.ui.viewers;

import org.eclipse.swt.graphics.Image;

/**
 * Told when the image of an element has been loaded; possibly called from a loading thread.
 */
public interface IImageLoadListener {

    void imageLoaded(Object element, Image image);
}
