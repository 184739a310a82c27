package org.renterio.ecm.rcp;

import org.renterio.ecm.client.RenterioClient;
import org.renterio.ecm.client.RepositoryInstance;

/**
 * The client application, the root of the navigator: connected to one server at a time, with a
 * session on its repository "default".
 */
public class Application {

    private static final Application instance = new Application();

    private Repository repository;

    private String serverName;

    public static Application getInstance() {
        return instance;
    }

    /**
     * Connects to the server (closing the current connection) and tells the listeners.
     */
    public void connect(String host, int port) throws Exception {
        disconnect();
        RenterioClient client = RenterioClient.getInstance();
        client.forceConnect(host, port);
        serverName = client.getServerName() + " (" + host + ":" + port + ")";
        repository = new Repository(client.openRepository());
        ApplicationRegistry.getInstance().fireEvent(ApplicationRegistry.SESSION_CONNECTED, this);
    }

    public void disconnect() {
        if (repository != null) {
            try {
                repository.getSession().close();
            } catch (RuntimeException e) {
                // the server may be gone already
            }
            repository = null;
            RenterioClient.getInstance().tryDisconnect();
            ApplicationRegistry.getInstance().fireEvent(ApplicationRegistry.SESSION_CLOSED, this);
        }
    }

    public boolean isConnected() {
        return repository != null;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * The repository of the connected server; null when not connected.
     */
    public Repository getRepository() {
        return repository;
    }

    public RepositoryInstance getSession() {
        return repository == null ? null : repository.getSession();
    }
}
