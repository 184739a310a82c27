package org.renterio.ecm.editors.internal.html;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the HTML editor; its preference store keeps the spell-check settings.
 */
public class Activator extends AbstractUIPlugin {

    private static Activator plugin;

    public Activator() {
        plugin = this;
    }

    public static Activator getDefault() {
        return plugin;
    }
}
