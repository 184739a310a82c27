/*
 * Starts one server runtime with RMI on a free port the first time any test connects, and connects
 * the Application singleton to it; later calls skip that startup. Every caller receives the
 * singleton's session. flush runs the display's pending events.
 */
package org.renterio.ecm.rcp;

import java.net.ServerSocket;
import java.util.Properties;

import org.eclipse.swt.widgets.Display;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.server.RenterioServer;

/**
 * A server in the test's JVM, started once, and the client application connected to it.
 */
public final class TestServer {

    /**
     * Set only after startup and connection both succeed, so if either throws, the next call tries
     * again.
     */
    private static boolean started;

    private TestServer() {
    }

    /**
     * Synchronized so that two callers cannot both see started as false and start two servers.
     */
    public static synchronized CoreSession connect() throws Exception {
        if (!started) {
            int port;
            // Port 0 asks the operating system for a free port. The port number is read and the
            // socket closed before RMI binds that port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Properties settings = RenterioServer.loadSettings(null);
            settings.setProperty("rmi.port", Integer.toString(port));
            RenterioServer server = new RenterioServer(settings);
            server.startRuntime();
            server.startRmi();
            Application.getInstance().connect("127.0.0.1", port);
            started = true;
        }
        return Application.getInstance().getSession();
    }

    /**
     * Runs the display's pending events.
     */
    public static void flush(Display display) {
        // readAndDispatch returns false once the queue is empty, which ends the loop; it does not
        // wait for new events.
        while (display.readAndDispatch()) {
            // dispatch
        }
    }
}
