/*
 * Hides the editor area and gives the whole page (ratio 1.0) to View as a standalone view without
 * a title.
 */
package org.renterio.imagegrid.testapp;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The perspective org.renterio.imagegrid.perspective: the image grid view alone.
 */
public class Perspective implements IPerspectiveFactory {

    public void createInitialLayout(IPageLayout layout) {
        layout.setEditorAreaVisible(false);
        layout.addStandaloneView(View.ID, false, IPageLayout.LEFT, 1.0f, layout.getEditorArea());
    }
}
