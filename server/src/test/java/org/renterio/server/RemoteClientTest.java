/*
 * Runs a full server with RMI on a free port and drives it through the RenterioClient singleton.
 * The test reads server name and configuration, reads and writes repository documents with a blob,
 * and uses a directory service whose session lives on the server until closed. After
 * disconnecting, client objects must refuse further calls.
 */
package org.renterio.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.client.RenterioClient;
import org.renterio.ecm.client.RepositoryInstance;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.PathRef;
import org.renterio.ecm.core.api.impl.blob.StringBlob;
import org.renterio.ecm.core.api.impl.blob.AbstractBlob;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.api.DirectoryService;

class RemoteClientTest {

    static RenterioServer server;

    static int port;

    @BeforeAll
    static void startServer() throws Exception {
        // Binding port 0 and closing the socket yields a port that is free at that moment, which
        // is then handed to RMI.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties settings = RenterioServer.loadSettings(null);
        settings.setProperty("rmi.port", Integer.toString(port));
        settings.setProperty("http.port", "0");
        settings.setProperty("server.name", "Remote Test Server");
        server = new RenterioServer(settings);
        server.start();
    }

    @AfterAll
    static void stopServer() throws Exception {
        // Disconnects the shared client before the server goes away.
        RenterioClient.getInstance().tryDisconnect();
        server.stop();
    }

    @Test
    void aClientWorksWithTheServersRepositoryAndServices() throws Exception {
        RenterioClient client = RenterioClient.getInstance();
        client.forceConnect("127.0.0.1", port);
        assertEquals("Remote Test Server", client.getServerName());
        assertEquals("Renterio ECM", client.getConfigurationService().getServerConfiguration().getProperties()
                .get("org.renterio.ecm.product.name"));

        RepositoryInstance repository = client.openRepository();
        DocumentModel root = repository.getRootDocument();
        assertEquals("/", root.getPath().toString());
        assertEquals(3, repository.getChildren(root.getRef()).size());
        DocumentModel doc = new DocumentModel("/draft-domain", "remote.txt", "File");
        // The text blob travels to the server and is read back from a fresh lookup by path, not
        // from the returned model.
        doc.setProperty("file", "content", new StringBlob("sent over RMI", "text/plain"));
        doc = repository.createDocument(doc);
        assertEquals("sent over RMI", ((AbstractBlob) repository.getDocument(new PathRef("/draft-domain/remote.txt"))
                .getProperty("file", "content")).getString());
        assertThrows(ClientException.class, () -> repository.getDocument(new PathRef("/no/such")));

        Session subjects = client.getService(DirectoryService.class).open("subject");
        List<DocumentModel> entries = subjects.getEntries();
        assertTrue(entries.size() > 0);
        // ServerInvoker keeps a non-serializable interface result such as this Session under an id
        // and drops that id on close(). The next call therefore finds no object and fails with
        // ClientException.
        subjects.close();
        assertThrows(ClientException.class, () -> subjects.getEntries());
        repository.close();

        client.tryDisconnect();
        // Once disconnected, even a repository handle obtained earlier is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> repository.getRootDocument());
    }
}
