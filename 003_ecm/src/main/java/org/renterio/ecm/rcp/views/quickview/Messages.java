/*
 * Holds the localized quick view header strings. NLS fills these static fields from the quickview
 * messages bundle when the class loads, matching each bundle key to a field of the same name.
 */
package org.renterio.ecm.rcp.views.quickview;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "org.renterio.ecm.rcp.views.quickview.messages";

    public static String QuickViewManager_propertyHeaderText;

    public static String QuickViewManager_valueHeaderText;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }

}
