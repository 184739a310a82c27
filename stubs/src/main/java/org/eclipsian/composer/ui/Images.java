/*
 * Stand-in for the HTML composer of org.eclipsian (not served): its image registry. The stand-in
 * ships no images, so it has none to give and the toolbar items show their text.
 */
package org.eclipsian.composer.ui;

import org.eclipse.jface.resource.ImageDescriptor;

public final class Images {

    private Images() {
    }

    public static ImageDescriptor getImageDescriptor(String id) {
        return null;
    }
}
