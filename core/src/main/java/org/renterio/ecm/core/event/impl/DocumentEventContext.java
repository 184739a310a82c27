/*
 * Carries the document an event is about; for aboutToCreate it is the repository's own new model,
 * so a listener's changes to it are stored.
 */
package org.renterio.ecm.core.event.impl;

import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.event.EventContext;

/**
 * An event about a document.
 */
public class DocumentEventContext implements EventContext {

    protected final DocumentModel source;

    public DocumentEventContext(DocumentModel source) {
        this.source = source;
    }

    public DocumentModel getSourceDocument() {
        return source;
    }
}
