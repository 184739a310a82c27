/*
 * The checked exception of repository and session operations, with a message and optionally its
 * cause.
 */
package org.renterio.ecm.core.api;

public class ClientException extends Exception {

    private static final long serialVersionUID = 1L;

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
