package org.renterio.examples;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import javax.jcr.Node;
import javax.jcr.Repository;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;
import javax.jcr.Workspace;
import javax.jcr.version.Version;
import javax.jcr.version.VersionHistory;
import javax.jcr.version.VersionIterator;

import org.apache.jackrabbit.core.RepositoryImpl;
import org.apache.jackrabbit.core.config.RepositoryConfig;
import org.apache.jackrabbit.rmi.client.ClientRepositoryFactory;
import org.apache.jackrabbit.rmi.remote.RemoteRepository;
import org.apache.jackrabbit.rmi.server.ServerAdapterFactory;

/**
 * A JCR repository served over RMI (the stubs and skeletons of 001_server): an in-memory Jackrabbit
 * repository is exported on a loopback port, and a client adds a node with properties, versions
 * it and copies it in the workspace.
 * <p>
 * Usage: JcrRmiExample NODE-NAME [PROPERTY=VALUE ...]
 */
public class JcrRmiExample {

    /**
     * Starts the repository in home and binds it as "jackrabbit" in an RMI registry on a free
     * loopback port; returns the URL a client looks it up with.
     */
    public static String startServer(File home) throws Exception {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        File xml = new File(home, "repository.xml");
        try (InputStream in = JcrRmiExample.class.getResourceAsStream("/jackrabbit-repository.xml")) {
            Files.copy(in, xml.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        RepositoryImpl repository = RepositoryImpl.create(RepositoryConfig.create(xml.getPath(), home.getPath()));
        RemoteRepository remote = new ServerAdapterFactory().getRemoteRepository(repository);
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port, null,
                p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress()));
        registry.rebind("jackrabbit", remote);
        return "rmi://127.0.0.1:" + port + "/jackrabbit";
    }

    /**
     * Logs in over RMI, adds the node with its properties, checks in two versions, lists the
     * version history and copies the node in the workspace; returns the session.
     */
    public static Session runClient(String url, String name, String[] properties, PrintStream out) throws Exception {
        Repository repository = new ClientRepositoryFactory().getRepository(url);
        Session session = repository.login(new SimpleCredentials("admin", "admin".toCharArray()));
        out.println("session remote object: " + remoteOf(session).getClass().getName());
        Node node = session.getRootNode().addNode(name);
        for (String property : properties) {
            String[] pair = property.split("=", 2);
            node.setProperty(pair[0], pair[1]);
        }
        node.addMixin("mix:versionable");
        session.save();
        out.println("node remote object: " + remoteOf(node).getClass().getName());
        node.checkin();
        node.checkout();
        node.setProperty("revision", "2");
        session.save();
        node.checkin();
        VersionHistory history = node.getVersionHistory();
        out.println("version history remote object: " + remoteOf(history).getClass().getName());
        for (VersionIterator versions = history.getAllVersions(); versions.hasNext();) {
            Version version = versions.nextVersion();
            out.println("version " + version.getName() + " created " + version.getCreated().getTime());
        }
        Workspace workspace = session.getWorkspace();
        workspace.copy("/" + name, "/" + name + "-copy");
        out.println("workspace " + workspace.getName() + " copied /" + name + " to /" + name + "-copy");
        Node copy = session.getRootNode().getNode(name + "-copy");
        for (String property : properties) {
            String key = property.split("=", 2)[0];
            out.println(copy.getPath() + "/" + key + " = " + copy.getProperty(key).getString());
        }
        return session;
    }

    /**
     * The RMI object a client adapter talks to (its "remote" field).
     */
    public static Remote remoteOf(Object adapter) throws Exception {
        for (Class<?> c = adapter.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Remote.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    return (Remote) field.get(adapter);
                }
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: JcrRmiExample NODE-NAME [PROPERTY=VALUE ...]");
            System.exit(2);
        }
        File home = Files.createTempDirectory("jackrabbit").toFile();
        String url = startServer(home);
        System.out.println("repository exported at " + url);
        String[] properties = new String[args.length - 1];
        System.arraycopy(args, 1, properties, 0, properties.length);
        runClient(url, args[0], properties, System.out).logout();
        System.exit(0);
    }
}
