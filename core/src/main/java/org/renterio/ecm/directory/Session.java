package org.renterio.ecm.directory;

import java.util.Map;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.DocumentModelList;

/**
 * A session on a directory. Its entries are documents with the directory's schema; an entry's id is
 * the value of the directory's id field.
 */
public interface Session {

    DocumentModelList getEntries() throws ClientException;

    /**
     * Creates an entry from field values by field name; the id field must have a value.
     */
    DocumentModel createEntry(Map<String, Object> fieldMap) throws ClientException;

    void deleteEntry(String id) throws ClientException;

    void commit() throws ClientException;

    void close() throws ClientException;
}
