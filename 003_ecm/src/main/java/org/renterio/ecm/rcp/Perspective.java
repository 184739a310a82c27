package org.renterio.ecm.rcp;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.renterio.ecm.rcp.views.navigator.NavigatorView;
import org.renterio.ecm.rcp.views.quickview.QuickView;

/**
 * The perspective org.renterio.ecm.rcp.perspective: the navigator on the left, the quick view
 * below it, the editors on the right.
 */
public class Perspective implements IPerspectiveFactory {

    public static final String ID = "org.renterio.ecm.rcp.perspective";

    public void createInitialLayout(IPageLayout layout) {
        String editors = layout.getEditorArea();
        layout.addView(NavigatorView.ID, IPageLayout.LEFT, 0.3f, editors);
        layout.addView(QuickView.ID, IPageLayout.BOTTOM, 0.65f, NavigatorView.ID);
    }
}
