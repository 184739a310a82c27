package org.renterio.runtime.api;

/**
 * The configuration of the server the runtime belongs to.
 */
public interface ConfigurationService {

    ServerConfiguration getServerConfiguration();
}
