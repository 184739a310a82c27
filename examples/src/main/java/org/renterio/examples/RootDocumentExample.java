package org.renterio.examples;

import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.ecm.servlet.handlers.RootDocumentFetcher;
import org.renterio.runtime.api.Framework;
import org.renterio.server.RenterioServer;

/**
 * Starts the server's runtime in this process and fetches the root document of the repository
 * "default" with RootDocumentFetcher, which runs with a system session.
 * <p>
 * Usage: RootDocumentExample [SETTINGS.properties]
 */
public class RootDocumentExample {

    public static void main(String[] args) throws Exception {
        new RenterioServer(RenterioServer.loadSettings(args.length > 0 ? args[0] : null)).startRuntime();
        RootDocumentFetcher fetcher = new RootDocumentFetcher() {
        };
        fetcher.runUnrestricted();
        DocumentModel root = fetcher.rootDoc;
        System.out.println("root document: " + root.getType() + " " + root.getPath() + " (id " + root.getId() + ")");
        CoreSession session = Framework.getService(RepositoryManager.class).openSession("default");
        for (DocumentModel child : session.getChildren(root.getRef())) {
            System.out.println("  child: " + child.getType() + " " + child.getPath());
        }
        session.close();
    }
}
