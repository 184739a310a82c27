package org.renterio.ecm.rcp.samples.sample1;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the connection sample; its preference store keeps the server list.
 */
public class SampleActivator extends AbstractUIPlugin {

    private static SampleActivator plugin;

    public SampleActivator() {
        plugin = this;
    }

    public static SampleActivator getDefault() {
        return plugin;
    }
}
