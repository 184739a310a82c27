package org.renterio.ecm.core.schema.types;

import java.io.Serializable;

/**
 * The name of a field: its schema's prefix and its local name.
 */
public class QName implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String prefix;

    protected final String localName;

    public QName(String prefix, String localName) {
        this.prefix = prefix;
        this.localName = localName;
    }

    public String getLocalName() {
        return localName;
    }

    @Override
    public String toString() {
        return prefix + ":" + localName;
    }
}
