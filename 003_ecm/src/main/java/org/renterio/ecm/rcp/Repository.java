package org.renterio.ecm.rcp;

import org.renterio.ecm.client.RepositoryInstance;
import org.renterio.ecm.core.api.ClientException;

/**
 * A repository of the connected server, through the application's session on it.
 */
public class Repository {

    protected final RepositoryInstance session;

    public Repository(RepositoryInstance session) {
        this.session = session;
    }

    public String getName() {
        return session.getRepositoryName();
    }

    public RepositoryInstance getSession() {
        return session;
    }

    /**
     * The documents below the root.
     */
    public Object[] getChildren() throws ClientException {
        return session.getChildren(session.getRootDocument().getRef()).toArray();
    }
}
