/*
 * ClientException subtype that the directory code throws for its own failures, carrying only a
 * message.
 */
package org.renterio.ecm.directory;

import org.renterio.ecm.core.api.ClientException;

public class DirectoryException extends ClientException {

    private static final long serialVersionUID = 1L;

    public DirectoryException(String message) {
        super(message);
    }
}
