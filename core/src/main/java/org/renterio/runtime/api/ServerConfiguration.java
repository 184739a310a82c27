/*
 * Holds a server's name and its property map as a serializable value that can be handed to
 * clients, with both fields fixed when it is built.
 */
package org.renterio.runtime.api;

import java.io.Serializable;
import java.util.Map;

/**
 * A server's name and the configuration properties it hands to its clients.
 */
public class ServerConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String serverName;

    protected final Map<String, String> properties;

    public ServerConfiguration(String serverName, Map<String, String> properties) {
        this.serverName = serverName;
        // The map is kept as passed, so later changes the caller makes to it show through
        // getProperties.
        this.properties = properties;
    }

    public String getServerName() {
        return serverName;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
