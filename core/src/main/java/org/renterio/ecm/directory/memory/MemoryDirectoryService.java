/*
 * Keeps named directories in memory, each with its schema, its id field and its entries by id.
 * open returns a Session bound to one Directory object. Session reads and writes lock that
 * directory, while registering and looking up directories lock the service. Entries are
 * DocumentModel objects under the directory's schema, and callers receive what copy() produces
 * rather than the stored objects.
 */
package org.renterio.ecm.directory.memory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.DocumentModelList;
import org.renterio.ecm.core.api.impl.DocumentModelListImpl;
import org.renterio.ecm.directory.DirectoryException;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.api.DirectoryService;

/**
 * Directories kept in memory. A session applies each change at once, so commit has nothing left to
 * do.
 */
public class MemoryDirectoryService implements DirectoryService {

    /**
     * Insertion order is kept, so getDirectoryNames lists directories in the order their names
     * were first registered.
     */
    protected final Map<String, Directory> directories = new LinkedHashMap<String, Directory>();

    protected static class Directory {

        final String schema;

        final String idField;

        /**
         * Keyed by entry id, so getEntries returns entries in creation order, and creating an
         * existing id again replaces that entry in its place.
         */
        final Map<String, DocumentModel> entries = new LinkedHashMap<String, DocumentModel>();

        Directory(String schema, String idField) {
            this.schema = schema;
            this.idField = idField;
        }
    }

    /**
     * Re-registering a name installs a new Directory; sessions opened earlier keep working on the
     * old one.
     */
    public synchronized void registerDirectory(String name, String schema, String idField) {
        directories.put(name, new Directory(schema, idField));
    }

    public synchronized List<String> getDirectoryNames() {
        return new ArrayList<String>(directories.keySet());
    }

    public String getDirectorySchema(String directoryName) throws ClientException {
        return getDirectory(directoryName).schema;
    }

    protected synchronized Directory getDirectory(String name) throws DirectoryException {
        Directory directory = directories.get(name);
        if (directory == null) {
            throw new DirectoryException("No such directory: " + name);
        }
        return directory;
    }

    public Session open(String directoryName) throws ClientException {
        final Directory directory = getDirectory(directoryName);
        return new Session() {

            public DocumentModelList getEntries() {
                DocumentModelList list = new DocumentModelListImpl();
                synchronized (directory) {
                    for (DocumentModel entry : directory.entries.values()) {
                        list.add(entry.copy());
                    }
                }
                return list;
            }

            public DocumentModel createEntry(Map<String, Object> fieldMap) throws ClientException {
                // The id field's value, through toString, becomes both the entry id and its name,
                // so ids 7 and "7" address the same entry.
                Object id = fieldMap.get(directory.idField);
                if (id == null) {
                    throw new DirectoryException("An entry needs its " + directory.idField);
                }
                DocumentModel entry = new DocumentModel("/" + directoryName, id.toString(), directory.schema);
                entry.setId(id.toString());
                entry.getSchemas().add(directory.schema);
                for (Map.Entry<String, Object> field : fieldMap.entrySet()) {
                    // Every given field is set, the id field included. A value that is not
                    // Serializable makes the cast throw ClassCastException before anything is
                    // stored.
                    entry.setProperty(directory.schema, field.getKey(), (Serializable) field.getValue());
                }
                // The entry is fully built before it is stored, and only the map update is locked.
                synchronized (directory) {
                    directory.entries.put(entry.getId(), entry);
                }
                return entry.copy();
            }

            public void deleteEntry(String id) {
                synchronized (directory) {
                    // Removing an id that is not present has no effect.
                    directory.entries.remove(id);
                }
            }

            public void commit() {
            }

            public void close() {
            }
        };
    }
}
