/*
 * A blob over a string; its stream is the string's UTF-8 bytes, built anew on each getStream call.
 */
package org.renterio.ecm.core.api.impl.blob;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StringBlob extends AbstractBlob {

    private static final long serialVersionUID = 1L;

    protected final String content;

    public StringBlob(String content, String mimeType) {
        this.content = content;
        this.mimeType = mimeType;
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns the string as is, rather than decoding the bytes of its stream as the inherited
     * method would.
     */
    @Override
    public String getString() {
        return content;
    }
}
