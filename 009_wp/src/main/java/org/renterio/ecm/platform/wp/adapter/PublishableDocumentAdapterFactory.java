/*
 * Adapts a document to PublishableDocumentImpl only when the document has the publishable schema,
 * and returns null otherwise. The requested class argument is not checked.
 */
package org.renterio.ecm.platform.wp.adapter;

import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.adapter.DocumentAdapterFactory;
import org.renterio.ecm.platform.wp.Constants;

public class PublishableDocumentAdapterFactory implements
        DocumentAdapterFactory {

    public Object getAdapter(DocumentModel documentModel, Class aClass) {
        if (documentModel.hasSchema(Constants.PUBLISHABLE_SCHEMA)) {
            return new PublishableDocumentImpl(documentModel);
        }
        return null;
    }

}
