/*
 * Gives blobs a MIME type field and derives the byte array and text forms by reading to the end
 * the stream that each subclass supplies through getStream.
 */
package org.renterio.ecm.core.api.impl.blob;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.renterio.common.utils.FileUtils;
import org.renterio.ecm.core.api.Blob;

public abstract class AbstractBlob implements Blob {

    private static final long serialVersionUID = 1L;

    protected String mimeType;

    public String getMimeType() {
        return mimeType;
    }

    /**
     * The content as UTF-8 text.
     */
    public String getString() throws IOException {
        return new String(getByteArray(), StandardCharsets.UTF_8);
    }

    public byte[] getByteArray() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream even when copying throws, so a file stream is not
        // left open.
        try (InputStream in = getStream()) {
            FileUtils.copy(in, out);
        }
        return out.toByteArray();
    }
}
