package org.renterio.ecm.core.schema;

import org.renterio.ecm.core.schema.types.Schema;

/**
 * The schemas and document types known to the repository.
 */
public interface SchemaManager {

    /**
     * The schema by name or by prefix (e.g. "dublincore" or "dc"); null when there is none.
     */
    Schema getSchema(String name);

    DocumentType getDocumentType(String name);
}
