/*
 * A blob over an in-memory byte array; each getStream call returns a new stream that starts at the
 * first byte.
 */
package org.renterio.ecm.core.api.impl.blob;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayBlob extends AbstractBlob {

    private static final long serialVersionUID = 1L;

    protected final byte[] bytes;

    /**
     * The MIME type is left null.
     */
    public ByteArrayBlob(byte[] bytes) {
        this(bytes, null);
    }

    public ByteArrayBlob(byte[] bytes, String mimeType) {
        this.bytes = bytes;
        this.mimeType = mimeType;
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(bytes);
    }
}
