/*
 * Reads the session's root document when run and keeps it in a public field for the caller to read
 * afterward.
 */
package org.renterio.ecm.servlet.handlers;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.UnrestrictedSessionRunner;

public class RootDocumentFetcher extends UnrestrictedSessionRunner {

    /**
     * Stays null until run() has completed.
     */
    public DocumentModel rootDoc;

    protected RootDocumentFetcher() {
        super("default");
    }

    @Override
    public void run() throws ClientException {
        rootDoc = session.getRootDocument();
    }

}
