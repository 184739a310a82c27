package org.renterio.ecm.core.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Binary content with its MIME type; blobs travel with their documents to remote clients.
 */
public interface Blob extends Serializable {

    InputStream getStream() throws IOException;

    String getMimeType();
}
