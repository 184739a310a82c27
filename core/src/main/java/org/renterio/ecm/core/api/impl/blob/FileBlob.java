package org.renterio.ecm.core.api.impl.blob;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.io.UncheckedIOException;

/**
 * Content read from a local file. A FileBlob sent to another process travels as a ByteArrayBlob
 * holding the file's bytes.
 */
public class FileBlob extends AbstractBlob {

    private static final long serialVersionUID = 1L;

    protected final File file;

    public FileBlob(File file, String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
    }

    public InputStream getStream() throws IOException {
        return new FileInputStream(file);
    }

    protected Object writeReplace() throws ObjectStreamException {
        try {
            return new ByteArrayBlob(getByteArray(), mimeType);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
