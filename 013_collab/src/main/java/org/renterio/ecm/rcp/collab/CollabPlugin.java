package org.renterio.ecm.rcp.collab;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the collaboration; its preference store keeps the connection settings.
 */
public class CollabPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "org.renterio.ecm.rcp.collab";

    private static CollabPlugin plugin;

    public CollabPlugin() {
        plugin = this;
    }

    public static CollabPlugin getDefault() {
        return plugin;
    }

    public static void log(IStatus status) {
        getDefault().getLog().log(status);
    }
}
