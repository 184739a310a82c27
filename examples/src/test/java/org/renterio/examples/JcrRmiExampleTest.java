/*
 * Starts the example's RMI repository, runs its client in the same JVM, then checks the copied
 * node's properties and the printed version history. It also checks which RMI classes the client's
 * adapters talk to, and that the session and workspace stubs and skeletons were loaded from a path
 * containing 001_server.
 */
package org.renterio.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.jcr.Node;
import javax.jcr.Session;

import org.apache.jackrabbit.rmi.server.ServerNode_Stub;
import org.apache.jackrabbit.rmi.server.ServerSession_Stub;
import org.apache.jackrabbit.rmi.server.ServerVersionHistory_Stub;
import org.junit.jupiter.api.Test;

class JcrRmiExampleTest {

    @Test
    void clientUsesTheProjectStubsAndServerItsSkeletons() throws Exception {
        // A fresh temporary home keeps this run's repository.xml and data apart from any earlier
        // run.
        String url = JcrRmiExample.startServer(Files.createTempDirectory("jcr").toFile());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Session session = JcrRmiExample.runClient(url, "doc", new String[] { "title=Hello" }, new PrintStream(out));

        Node copy = session.getRootNode().getNode("doc-copy");
        assertEquals("Hello", copy.getProperty("title").getString());
        // "revision" was set before the second check-in, and the workspace copy carries it over.
        assertEquals("2", copy.getProperty("revision").getString());
        // Jackrabbit names the second checked-in version 1.1, so this shows both check-ins
        // happened.
        assertTrue(out.toString().contains("version 1.1"), out.toString());

        assertEquals(ServerSession_Stub.class, JcrRmiExample.remoteOf(session).getClass());
        assertEquals(ServerNode_Stub.class, JcrRmiExample.remoteOf(copy).getClass());
        assertEquals(ServerVersionHistory_Stub.class,
                JcrRmiExample.remoteOf(session.getRootNode().getNode("doc").getVersionHistory()).getClass());
        // The skeletons are never named in the test's own code, so only the class loader shows
        // that they were used.
        for (String name : new String[] { "ServerSession_Stub", "ServerSession_Skel", "ServerWorkspace_Skel" }) {
            Class<?> loaded = findLoadedClass("org.apache.jackrabbit.rmi.server." + name);
            assertNotNull(loaded, name + " was not used");
            assertTrue(loaded.getProtectionDomain().getCodeSource().getLocation().getPath().contains("001_server"),
                    name + " does not come from 001_server");
        }
        session.logout();
    }

    /**
     * ClassLoader.findLoadedClass is protected, hence the reflection; it returns null for a class
     * not yet loaded and does not load it, so the check cannot make a class appear.
     */
    private static Class<?> findLoadedClass(String name) throws Exception {
        Method find = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
        find.setAccessible(true);
        return (Class<?>) find.invoke(JcrRmiExampleTest.class.getClassLoader(), name);
    }
}
