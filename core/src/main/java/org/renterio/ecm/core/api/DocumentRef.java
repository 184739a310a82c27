package org.renterio.ecm.core.api;

import java.io.Serializable;

/**
 * A reference to a document of a repository.
 */
public interface DocumentRef extends Serializable {

}
