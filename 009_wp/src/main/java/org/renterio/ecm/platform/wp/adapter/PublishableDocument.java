/*
 * Read-only view of a document's publishable values: start and end publishing dates, variant and
 * UUID.
 */
package org.renterio.ecm.platform.wp.adapter;

import java.util.Calendar;

import org.renterio.ecm.core.api.ClientException;

public interface PublishableDocument {

    Calendar getStartPublishingDate() throws ClientException;

    Calendar getEndPublishingDate() throws ClientException;

    String getVariant() throws ClientException;

    String getUUID() throws ClientException;

}
