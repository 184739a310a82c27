/*
 * Pairs a permission tab's name, which is null when the extension element omits it, with the
 * factory that supplies the tab's content; the class provides no setters.
 */
package org.renterio.ecm.usermanager.utils;

import org.renterio.ecm.rcp.widgets.ICustomPermissionTabFactory;

public class CustomPermissionTab {

    String name;

    ICustomPermissionTabFactory tabContent;

    public CustomPermissionTab(String name, ICustomPermissionTabFactory tabContent) {
        super();
        this.name = name;
        this.tabContent = tabContent;
    }

    public String getName() {
        return name;
    }

    public ICustomPermissionTabFactory getTabContent() {
        return tabContent;
    }

}
