package org.renterio.ecm.core.api;

import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.runtime.api.Framework;

/**
 * Runs work on a repository with a system session, whoever the caller is: runUnrestricted opens the
 * session, calls run and closes the session.
 */
public abstract class UnrestrictedSessionRunner {

    protected final String repositoryName;

    protected CoreSession session;

    protected UnrestrictedSessionRunner(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public void runUnrestricted() throws ClientException {
        RepositoryManager manager = Framework.getService(RepositoryManager.class);
        if (manager == null) {
            throw new ClientException("No repository manager");
        }
        session = manager.openSession(repositoryName);
        try {
            run();
        } finally {
            session.close();
            session = null;
        }
    }

    public abstract void run() throws ClientException;
}
