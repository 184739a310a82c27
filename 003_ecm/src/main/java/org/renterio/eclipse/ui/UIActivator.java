package org.renterio.eclipse.ui;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The images of the UI by id: the file icons/ID.png of this bundle.
 */
public final class UIActivator {

    private UIActivator() {
    }

    /**
     * Null when there is no such image (or no bundle, outside OSGi).
     */
    public static ImageDescriptor getImageDescriptor(String id) {
        Bundle bundle = FrameworkUtil.getBundle(UIActivator.class);
        URL url = bundle == null ? null : bundle.getEntry("icons/" + id + ".png");
        return url == null ? null : ImageDescriptor.createFromURL(url);
    }
}
