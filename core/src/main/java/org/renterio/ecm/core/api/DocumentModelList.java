/*
 * A list of document models, as children, query results and versions are returned.
 */
package org.renterio.ecm.core.api;

import java.util.List;

public interface DocumentModelList extends List<DocumentModel> {

}
