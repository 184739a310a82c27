package org.renterio.ecm.rcp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the application's events to its listeners.
 */
public class ApplicationRegistry {

    /**
     * The application connected a session to a server.
     */
    public static final int SESSION_CONNECTED = 4;

    /**
     * The application closed its session.
     */
    public static final int SESSION_CLOSED = 6;

    private static final ApplicationRegistry instance = new ApplicationRegistry();

    private final List<ApplicationListener> listeners = new CopyOnWriteArrayList<ApplicationListener>();

    public static ApplicationRegistry getInstance() {
        return instance;
    }

    public void addListener(ApplicationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ApplicationListener listener) {
        listeners.remove(listener);
    }

    public void fireEvent(int event, Application application) {
        for (ApplicationListener listener : listeners) {
            listener.handleEvent(event, application);
        }
    }
}
