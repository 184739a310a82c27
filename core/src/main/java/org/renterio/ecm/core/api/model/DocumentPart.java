package org.renterio.ecm.core.api.model;

import java.util.Map;

/**
 * The fields of one schema of a document.
 */
public class DocumentPart {

    protected final Map<String, ?> values;

    public DocumentPart(Map<String, ?> values) {
        this.values = values;
    }

    public Property get(String name) {
        return new Property(name, values.get(name));
    }
}
