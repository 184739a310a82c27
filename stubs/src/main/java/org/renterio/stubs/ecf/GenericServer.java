/*
 * Stand-in for the ECF generic server (the provider bundle org.eclipse.ecf.provider is not served):
 * relays the messages of the shared objects of the clients connected to it (GenericContainer, the
 * container type ecf.generic.client). A message goes to one client or to all the others; when a
 * client leaves, the others are told. Plain JDK, no ECF classes.
 *
 * Usage: java -cp stubs/target/stubs-1.0.0.jar org.renterio.stubs.ecf.GenericServer [PORT]
 * (3282 by default: the clients connect to ecftcp://localhost:3282/server)
 */
package org.renterio.stubs.ecf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GenericServer {

    private final ServerSocket socket;

    private final Map<String, ObjectOutputStream> clients = new ConcurrentHashMap<String, ObjectOutputStream>();

    /**
     * Listens on the loopback port (0 for a free one).
     */
    public GenericServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "ECF generic server");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread serve = new Thread(() -> serve(client), "ECF generic server client");
                serve.setDaemon(true);
                serve.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /**
     * A client's first message names it; the others are relayed as they come.
     */
    private void serve(Socket client) {
        String name = null;
        try (Socket s = client) {
            ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(s.getInputStream());
            name = (String) ((Object[]) in.readObject())[GenericContainer.FROM];
            clients.put(name, out);
            while (true) {
                Object[] message = (Object[]) in.readObject();
                relay(name, (String) message[GenericContainer.TO], message);
            }
        } catch (IOException | ClassNotFoundException e) {
            // the client left
        }
        if (name != null) {
            clients.remove(name);
            relay(name, null, new Object[] { GenericContainer.LEFT, name, null, null, null, null });
        }
    }

    private void relay(String from, String to, Object[] message) {
        for (Map.Entry<String, ObjectOutputStream> client : clients.entrySet()) {
            if (to == null ? !client.getKey().equals(from) : client.getKey().equals(to)) {
                ObjectOutputStream out = client.getValue();
                synchronized (out) {
                    try {
                        out.writeObject(message);
                        out.flush();
                        out.reset();
                    } catch (IOException e) {
                        // that client is leaving
                    }
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        GenericServer server = new GenericServer(args.length > 0 ? Integer.parseInt(args[0]) : 3282);
        System.out.println("ECF generic server stand-in at ecftcp://localhost:" + server.getPort() + "/server");
        Thread.currentThread().join();
    }
}
