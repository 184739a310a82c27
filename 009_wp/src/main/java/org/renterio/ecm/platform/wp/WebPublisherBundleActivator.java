/*
 * Copies web resources out of this bundle's jar into a directory under the runtime home, and waits
 * until the OSGi framework reports that it has fully started before doing so. start registers an
 * anonymous framework listener that unpacks on the STARTED event. stop removes that same listener,
 * so it relies on start having stored it in the field.
 */
package org.renterio.ecm.platform.wp;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.renterio.common.Environment;
import org.renterio.common.utils.ZipUtils;
import org.renterio.runtime.api.Framework;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;

/**
 * Unpacks this bundle's renterio.war resources into the runtime home once the OSGi framework has
 * fully started.
 */
public class WebPublisherBundleActivator implements BundleActivator {

    private Log log  = LogFactory.getLog(WebPublisherBundleActivator.class);

    /**
     * Kept so stop can remove the exact instance that start added; it stays null if start never
     * ran, and stop then does nothing.
     */
    protected FrameworkListener frameworkListener;

    public void start(final BundleContext bundleContext) throws Exception {
        frameworkListener = new FrameworkListener() {
            public void frameworkEvent(FrameworkEvent frameworkEvent) {
                // Framework events of any other type are ignored, so the extraction waits for the
                // whole framework to be up rather than running when this bundle alone starts.
                if (frameworkEvent.getType() != FrameworkEvent.STARTED) {
                    return;
                }
                Bundle bundle = bundleContext.getBundle();
                // The runtime resolves the bundle to its file on disk, which serves as the zip
                // source.
                File jar = Framework.getRuntime().getBundleFile(bundle);
                try {
                    File dest = new File(Environment.getDefault().getHome(),
                            "renterio.war");
                    // Extracts the renterio.war entries of the bundle jar into <home>/renterio.war; an
                    // IOException is logged, not rethrown, so startup goes on.
                    ZipUtils.unzip("renterio.war", jar, dest);
                } catch (IOException e) {
                    log.error("Unable to copy renterio.war resources", e);
                }
            }
        };
        // The listener is added through the bundle's own context, and stop removes it through the
        // same route.
        bundleContext.getBundle().getBundleContext().addFrameworkListener(
                frameworkListener);
    }

    public void stop(BundleContext bundleContext) throws Exception {
        if (frameworkListener != null) {
            bundleContext.getBundle().getBundleContext().removeFrameworkListener(
                    frameworkListener);
        }
    }

}
