/*
 * Stand-in for the remote staging and live servers that the web publisher POSTs to (they are other
 * installations of the platform, not rebuilt here): an HTTP receiver on loopback that checks the
 * basic-auth credentials it was given and answers 200, or 401 to wrong or missing ones. It keeps the
 * queryName of each accepted request.
 *
 * Usage: java org.renterio.stubs.wp.PublicationReceiver PORT USERNAME PASSWORD
 */
package org.renterio.stubs.wp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PublicationReceiver {

    protected final HttpServer server;

    protected final String expected;

    protected final List<String> received = new CopyOnWriteArrayList<String>();

    /**
     * Listens on the loopback port (0: a free one) once started.
     */
    public PublicationReceiver(int port, String username, String password) throws IOException {
        expected = "basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 401;
        if (authorization != null && authorization.equalsIgnoreCase(expected)) {
            status = 200;
            String query = exchange.getRequestURI().getQuery();
            received.add(query != null && query.startsWith("queryName=") ? query.substring("queryName=".length()) : "");
        }
        System.out.println("PublicationReceiver: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The queryName of each accepted request, in order.
     */
    public List<String> getReceived() {
        return received;
    }

    public static void main(String[] args) throws IOException {
        PublicationReceiver receiver = new PublicationReceiver(Integer.parseInt(args[0]), args[1], args[2]);
        receiver.start();
        System.out.println("PublicationReceiver listening on http://127.0.0.1:" + receiver.getPort() + "/");
    }
}
