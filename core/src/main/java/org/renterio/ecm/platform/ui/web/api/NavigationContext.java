package org.renterio.ecm.platform.ui.web.api;

import org.renterio.ecm.core.api.DocumentModel;

/**
 * Where the user of the web UI stands: the document shown.
 */
public class NavigationContext {

    protected DocumentModel currentDocument;

    /**
     * Null when no document is shown.
     */
    public DocumentModel getCurrentDocument() {
        return currentDocument;
    }

    public void setCurrentDocument(DocumentModel currentDocument) {
        this.currentDocument = currentDocument;
    }
}
