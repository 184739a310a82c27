package org.renterio.ecm.rcp.editors;

import org.renterio.ecm.core.api.DocumentModel;

/**
 * Chooses the page that shows a document, for page contributions that name a factory.
 */
public interface DocumentPageFactory {

    DocumentPage getPage(PageDescriptor descriptor, DocumentModel doc);
}
