/*
 * Keeps repositories in a concurrent map keyed by name and opens sessions on them. Registering a
 * second repository under the same name replaces the first.
 */
package org.renterio.ecm.core.repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;

/**
 * The repositories of the runtime by name.
 */
public class RepositoryManager {

    protected final Map<String, Repository> repositories = new ConcurrentHashMap<String, Repository>();

    public void registerRepository(Repository repository) {
        repositories.put(repository.getName(), repository);
    }

    public Repository getRepository(String name) {
        return repositories.get(name);
    }

    /**
     * Each call builds a new MemorySession on the shared Repository. An unknown name fails here,
     * whereas getRepository returns null for it.
     */
    public CoreSession openSession(String repositoryName) throws ClientException {
        Repository repository = repositories.get(repositoryName);
        if (repository == null) {
            throw new ClientException("No such repository: " + repositoryName);
        }
        return new MemorySession(repository);
    }
}
