package org.renterio.ecm.core.api;

/**
 * A reference to a document by its path, e.g. "/draft-domain/section".
 */
public class PathRef implements DocumentRef {

    private static final long serialVersionUID = 1L;

    public final String value;

    public PathRef(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
