package org.renterio.ecm.platform.picture.api.adapters;

import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.adapter.DocumentAdapterFactory;

/**
 * Adapts the documents with the picture schema to MultiviewPicture; others get null.
 */
public class MultiviewPictureAdapterFactory implements DocumentAdapterFactory {

    public Object getAdapter(DocumentModel doc, Class itf) {
        return doc.hasSchema("picture") ? new MultiviewPicture(doc) : null;
    }
}
