package org.renterio.ecm.rcp;

/**
 * Told about the client application's connection events (see ApplicationRegistry).
 */
public interface ApplicationListener {

    void handleEvent(int event, Application application);
}
