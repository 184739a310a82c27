/*
 * Tab container with a zero-thickness tab bar, so only the selected tab's content shows.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.editor;

import org.renterio.ecm.gwt.ui.client.base.editor.TabsContainer;

public class SimpleContainer extends TabsContainer {

    public SimpleContainer() {
        tabs.setTabBarThickness(0);
    }

}
