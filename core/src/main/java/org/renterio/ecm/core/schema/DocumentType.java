/*
 * Holds a document type's name, its schema and facet name lists, and its lifecycle name, set once
 * and exposed through getters.
 */
package org.renterio.ecm.core.schema;

import java.io.Serializable;
import java.util.List;

/**
 * A document type: the schemas and facets its documents have and the lifecycle they follow.
 */
public class DocumentType implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String name;

    protected final List<String> schemas;

    protected final List<String> facets;

    protected final String lifeCycle;

    public DocumentType(String name, List<String> schemas, List<String> facets, String lifeCycle) {
        this.name = name;
        // The lists are stored and returned as the same objects the caller passed, not copies, so
        // later changes to them show through getSchemas and getFacets.
        this.schemas = schemas;
        this.facets = facets;
        this.lifeCycle = lifeCycle;
    }

    public String getName() {
        return name;
    }

    public List<String> getSchemas() {
        return schemas;
    }

    public List<String> getFacets() {
        return facets;
    }

    public String getLifeCycle() {
        return lifeCycle;
    }
}
