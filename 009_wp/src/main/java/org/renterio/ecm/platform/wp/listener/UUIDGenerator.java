/*
 * Event listener that writes a new random UUID into the publishable uid property of the event's
 * source document. Events without a document context, and documents that lack the publishable
 * schema, are left unchanged.
 */
package org.renterio.ecm.platform.wp.listener;

import java.util.UUID;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.event.Event;
import org.renterio.ecm.core.event.EventContext;
import org.renterio.ecm.core.event.EventListener;
import org.renterio.ecm.core.event.impl.DocumentEventContext;
import org.renterio.ecm.platform.wp.Constants;

/**
 * UUID Generator: sets a random UUID on publishable documents.
 *
 */
public class UUIDGenerator implements EventListener {

    public void handleEvent(Event event) throws ClientException {
        EventContext ctx = event.getContext();
        if (ctx instanceof DocumentEventContext) {
            DocumentEventContext docCtx = (DocumentEventContext) ctx;
            DocumentModel doc = docCtx.getSourceDocument();
            if (doc.hasSchema(Constants.PUBLISHABLE_SCHEMA)) {
                String applicationUUID = UUID.randomUUID().toString();
                // Each handled event overwrites any earlier uid. The value is set on the model
                // only and is not saved here.
                doc.setPropertyValue(Constants.UUID_PROPERTY_XPATH, applicationUUID);
            }
        }
    }

}
