package org.renterio.ecm.directory.api;

import java.util.List;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.directory.Session;

public interface DirectoryService {

    List<String> getDirectoryNames() throws ClientException;

    /**
     * The schema of the directory's entries.
     */
    String getDirectorySchema(String directoryName) throws ClientException;

    /**
     * A DirectoryException for an unknown directory.
     */
    Session open(String directoryName) throws ClientException;
}
