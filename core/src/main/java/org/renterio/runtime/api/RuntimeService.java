package org.renterio.runtime.api;

import java.io.File;

import org.osgi.framework.Bundle;

/**
 * The runtime as seen from the OSGi bundles it runs.
 */
public class RuntimeService {

    /**
     * The jar file or folder a bundle was installed from (its location is a file: URL, possibly as
     * reference:file:).
     */
    public File getBundleFile(Bundle bundle) {
        String location = bundle.getLocation();
        if (location.startsWith("reference:")) {
            location = location.substring("reference:".length());
        }
        if (location.startsWith("file:")) {
            location = location.substring("file:".length());
        }
        return new File(location);
    }
}
