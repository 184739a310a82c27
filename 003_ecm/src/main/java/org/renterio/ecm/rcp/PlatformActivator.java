/*
 * Serves as the bundle's UI plug-in. The single instance is stored at construction for getDefault.
 * Starting loads the directory name filters and publishes a DocumentAdapterService that knows the
 * multiview picture adapter. Stopping disconnects the application from its server before the
 * bundle itself stops.
 */
package org.renterio.ecm.rcp;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.renterio.ecm.core.api.adapter.DocumentAdapterService;
import org.renterio.ecm.platform.picture.api.adapters.MultiviewPicture;
import org.renterio.ecm.platform.picture.api.adapters.MultiviewPictureAdapterFactory;
import org.renterio.ecm.rcp.wizards.directories.DirectoryNameFiltersManager;
import org.renterio.runtime.api.Framework;

/**
 * The plug-in class of the RCP client (org.renterio.ecm.rcp).
 */
public class PlatformActivator extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "org.renterio.ecm.rcp";

    private static PlatformActivator plugin;

    public PlatformActivator() {
        // The platform constructs the plug-in once, so getDefault returns null until then.
        plugin = this;
    }

    public static PlatformActivator getDefault() {
        return plugin;
    }

    /**
     * Loads the contributed directory name filters and registers the client's own services.
     */
    @Override
    public void start(BundleContext context) throws Exception {
        // The superclass start runs first, so the bundle is initialised before the client's own
        // setup uses it.
        super.start(context);
        DirectoryNameFiltersManager.getInstance().initialize();
        DocumentAdapterService adapters = new DocumentAdapterService();
        // A MultiviewPicture request on a document is answered by this factory.
        adapters.registerFactory(MultiviewPicture.class, new MultiviewPictureAdapterFactory());
        // Registered with the runtime framework, so other code looks the service up by its class.
        Framework.registerService(DocumentAdapterService.class, adapters);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Closes any open session while the plug-in is still active. Disconnecting when not
        // connected does nothing.
        Application.getInstance().disconnect();
        super.stop(context);
    }
}
