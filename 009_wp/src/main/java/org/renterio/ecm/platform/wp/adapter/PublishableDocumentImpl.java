/*
 * Wraps a document model and reads each publishable property by its schema-prefixed path, casting
 * the raw value to Calendar or String. Nothing is cached, so every getter reads the model's
 * current value.
 */
package org.renterio.ecm.platform.wp.adapter;

import java.util.Calendar;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.platform.wp.Constants;

public class PublishableDocumentImpl implements PublishableDocument {

    protected DocumentModel documentModel;

    public PublishableDocumentImpl(DocumentModel documentModel) {
        this.documentModel = documentModel;
    }

    public Calendar getEndPublishingDate() throws ClientException {
        // The cast throws ClassCastException if the stored value is not a Calendar.
        return (Calendar) documentModel.getPropertyValue(Constants.END_PUBLISHING_DATE_PROPERTY_XPATH);
    }

    public Calendar getStartPublishingDate() throws ClientException {
        return (Calendar) documentModel.getPropertyValue(Constants.START_PUBLISHING_DATE_PROPERTY_XPATH);
    }

    public String getVariant() throws ClientException {
        return (String) documentModel.getPropertyValue(Constants.VARIANT_PROPERTY_XPATH);
    }

    public String getUUID() throws ClientException {
        // Reads the value that the UUID generator listener writes to the same path.
        return (String) documentModel.getPropertyValue(Constants.UUID_PROPERTY_XPATH);
    }

}
