package org.renterio.ecm.core.api.adapter;

import org.renterio.ecm.core.api.DocumentModel;

/**
 * Makes adapters of documents to an interface; registered for that interface in the
 * DocumentAdapterService.
 */
public interface DocumentAdapterFactory {

    Object getAdapter(DocumentModel doc, Class itf);
}
