/*
 * Starts a real server for the whole class, then drives the sample preference page without a user.
 * The test adds the server's address, fires the selection and test events by hand, and checks the
 * connection output written to the page's text. It then checks that performOk stores the list in
 * the preference store.
 */
package org.renterio.ecm.rcp.samples.sample1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.Properties;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.renterio.server.RenterioServer;

class SampleTest {

    static RenterioServer server;

    static int port;

    @BeforeAll
    static void startServer() throws Exception {
        // Binding port 0 gets a free port; the socket closes before the server binds that port for
        // RMI.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties settings = RenterioServer.loadSettings(null);
        settings.setProperty("rmi.port", Integer.toString(port));
        server = new RenterioServer(settings);
        server.startRuntime();
        server.startRmi();
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    void thePreferencePageKeepsTheServersAndTestsOne() {
        Shell shell = new Shell(Display.getDefault());
        SamplePreferencePage page = new SamplePreferencePage();
        PreferenceStore store = new PreferenceStore();
        page.setPreferenceStore(store);
        page.createControl(shell);
        page.list.add("127.0.0.1:" + port);
        page.list.select(0);
        // notifyListeners runs the listeners directly, so the page reacts to the selection before
        // the test button is pressed.
        page.list.notifyListeners(SWT.Selection, null);
        page.btnTest.notifyListeners(SWT.Selection, null);

        String console = page.text.getText();
        assertTrue(console.contains("Connected to: Renterio Server"), console);
        assertTrue(console.contains("org.renterio.ecm.product.name = Renterio ECM"), console);
        // Using System.lineSeparator keeps the expected blank line correct on any platform.
        assertTrue(console.contains("Repository Root:" + System.lineSeparator() + System.lineSeparator() + "Root /"), console);

        page.performOk();
        // performOk stores a count and one key per entry, indexed from 0.
        assertEquals(1, store.getInt("renterio.servers.count"));
        assertEquals("127.0.0.1:" + port, store.getString("renterio.servers#0"));
        shell.dispose();
    }
}
