package org.renterio.apogee.ui.viewers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * Loads the images of elements with getImage(Object) on a background thread, scales them down to
 * the size hint (keeping their aspect ratio) and keeps them. An image smaller than the hint is
 * loaded again when the hint grows. The images it made are disposed with the provider.
 */
public abstract class AbstractLazyImageProvider implements ILazyImageProvider {

    private final ExecutorService loader = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Image loader");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<Object, Image> images = new HashMap<Object, Image>();

    /**
     * The elements whose image is loaded at full size: a larger hint gives them nothing more.
     */
    private final Set<Object> complete = new HashSet<Object>();

    private final Set<Object> loading = new HashSet<Object>();

    private int width = 100;

    private int height = 100;

    /**
     * The image of the element at full size, made on the loading thread; null for none.
     */
    protected abstract Image getImage(Object element);

    public synchronized void setImageSizeHint(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized Image getImage(final Object element, final IImageLoadListener listener) {
        Image image = images.get(element);
        if (!fits(element, image) && loading.add(element)) {
            final int w = width;
            final int h = height;
            loader.execute(() -> load(element, w, h, listener));
        }
        return image;
    }

    private boolean fits(Object element, Image image) {
        if (image == null || image.isDisposed()) {
            return false;
        }
        Rectangle bounds = image.getBounds();
        return complete.contains(element) || bounds.width >= width || bounds.height >= height;
    }

    private void load(Object element, int w, int h, IImageLoadListener listener) {
        Image image = null;
        boolean full = false;
        try {
            Image original = getImage(element);
            if (original != null) {
                Rectangle bounds = original.getBounds();
                full = bounds.width <= w && bounds.height <= h;
                if (full) {
                    image = original;
                } else {
                    double scale = Math.min((double) w / bounds.width, (double) h / bounds.height);
                    ImageData data = original.getImageData().scaledTo(Math.max(1, (int) (bounds.width * scale)),
                            Math.max(1, (int) (bounds.height * scale)));
                    image = new Image(original.getDevice(), data);
                    original.dispose();
                }
            }
        } catch (RuntimeException e) {
            // an unreadable file has no image
        }
        final Image replaced;
        synchronized (this) {
            loading.remove(element);
            if (image == null) {
                return;
            }
            replaced = images.put(element, image);
            if (full) {
                complete.add(element);
            }
        }
        listener.imageLoaded(element, image);
        if (replaced != null) {
            // after the listener's update, in the UI thread that may still draw it
            Display.getDefault().asyncExec(replaced::dispose);
        }
    }

    /**
     * Stops loading and disposes the images made.
     */
    public synchronized void dispose() {
        loader.shutdownNow();
        for (Image image : images.values()) {
            image.dispose();
        }
        images.clear();
        complete.clear();
    }
}
