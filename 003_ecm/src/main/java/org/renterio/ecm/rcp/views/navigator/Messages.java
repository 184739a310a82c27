package org.renterio.ecm.rcp.views.navigator;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static field is filled by NLS from the key of the same name in the messages bundle.
 */
public class Messages extends NLS {
    private static final String BUNDLE_NAME = "org.renterio.ecm.rcp.views.navigator.messages";

    public static String NavigatorManager_failedOpenEditor;

    public static String RepositoryAdapter_FailedGetRootChildrenError;

    public static String MainActionGroup_connect;

    public static String MainActionGroup_connectMessage;

    public static String MainActionGroup_connectFailed;

    public static String MainActionGroup_disconnect;

    public static String MainActionGroup_refresh;

    public static String MainActionGroup_sortByTitle;

    public static String MainActionGroup_manageDirectories;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
