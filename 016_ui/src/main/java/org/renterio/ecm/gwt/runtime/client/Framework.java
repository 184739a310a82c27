package org.renterio.ecm.gwt.runtime.client;

/**
 * The client runtime: where the server's resources are. The page is served by the server whose
 * resources it reads, so a resource path is its path from the server's root.
 */
public class Framework {

    public static String getResourcePath(String path) {
        return path;
    }
}
