/*
 * Registers schemas and document types in concurrent maps and answers lookups by name. Each schema
 * is indexed twice, by name and by prefix, so getSchema accepts either. Registering again under a
 * taken name or prefix replaces the earlier entry.
 */
package org.renterio.ecm.core.schema;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.renterio.ecm.core.schema.types.Schema;

public class SchemaManagerImpl implements SchemaManager {

    protected final Map<String, Schema> schemas = new ConcurrentHashMap<String, Schema>();

    protected final Map<String, Schema> schemasByPrefix = new ConcurrentHashMap<String, Schema>();

    protected final Map<String, DocumentType> types = new ConcurrentHashMap<String, DocumentType>();

    public void registerSchema(Schema schema) {
        schemas.put(schema.getName(), schema);
        schemasByPrefix.put(schema.getPrefix(), schema);
    }

    public void registerDocumentType(DocumentType type) {
        types.put(type.getName(), type);
    }

    public Schema getSchema(String name) {
        // The name wins over the prefix: if one schema is named 'dc' and another has prefix 'dc',
        // getSchema("dc") returns the first.
        Schema schema = schemas.get(name);
        return schema != null ? schema : schemasByPrefix.get(name);
    }

    public DocumentType getDocumentType(String name) {
        return types.get(name);
    }
}
