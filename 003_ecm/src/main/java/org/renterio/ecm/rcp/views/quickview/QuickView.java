/*
 * A view that shows the quick view property table through QuickViewManager. It starts with null
 * input and builds no action groups.
 */
package org.renterio.ecm.rcp.views.quickview;

import java.util.Collection;
import java.util.Map;

import org.eclipse.ui.actions.ActionGroup;
import org.renterio.eclipse.ui.views.AbstractView;

public class QuickView extends AbstractView {

    public static final String ID = "org.renterio.ecm.views.QuickView";

    Map<String, String> map;

    public QuickView() {
        super(new QuickViewManager());
    }

    @Override
    protected Object getInitialInput() {
        return null;
    }

    /**
     * Intentionally does nothing, so no control takes focus.
     */
    public void setFocus() {
    }

    @Override
    protected Collection<ActionGroup> createActionGroups() {
        return null;
    }

}
