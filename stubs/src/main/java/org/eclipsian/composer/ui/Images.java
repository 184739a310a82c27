/*
 * Stand-in for the HTML composer of org.eclipsian (not served): its image registry. The stand-in
 * ships no art, so every key gets the same blank 16x16 placeholder; the tool bar items keep their
 * names as tooltips.
 */
package org.eclipsian.composer.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

public final class Images {

    private static final ImageDescriptor BLANK = ImageDescriptor.createFromImageDataProvider(zoom -> {
        ImageData data = new ImageData(16, 16, 1, new PaletteData(new RGB(255, 255, 255), new RGB(0, 0, 0)));
        data.transparentPixel = 0;
        return data;
    });

    private Images() {
    }

    public static ImageDescriptor getImageDescriptor(String id) {
        return BLANK;
    }
}
