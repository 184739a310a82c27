package org.renterio.ecm.client;

import org.renterio.ecm.core.api.CoreSession;

/**
 * A session on a repository of the server the client is connected to.
 */
public interface RepositoryInstance extends CoreSession {

}
