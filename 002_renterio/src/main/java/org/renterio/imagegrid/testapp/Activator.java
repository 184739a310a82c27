package org.renterio.imagegrid.testapp;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the image grid test application; its preferences keep the last directory.
 */
public class Activator extends AbstractUIPlugin {

    private static Activator plugin;

    public Activator() {
        plugin = this;
    }

    public static Activator getDefault() {
        return plugin;
    }

    /**
     * Saves the preferences, so the last directory is there at the next start.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void stop(BundleContext context) throws Exception {
        savePluginPreferences();
        super.stop(context);
    }
}
