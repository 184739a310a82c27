/*
 * Connects to a Renterio ECM server at the given host and port, then prints a banner, the server's
 * name, every server configuration property as key = value, and the repository root document. All
 * output goes to System.out, so a caller can redirect it.
 */
package org.renterio.ecm.rcp.samples.sample1;

import java.util.Map;

import org.renterio.ecm.client.RenterioClient;
import org.renterio.ecm.client.RepositoryInstance;

/**
 * A simple connection usage sample.
 * <p>
 */
public class Sample {

    private String host;

    private int port;

    public Sample(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void run() throws Exception {

        String line = "###############################";
        String lineSeparator = System.getProperty("line.separator");

        // The finally block disconnects whatever step throws, whether connecting, reading the
        // configuration or opening the repository, and the exception still reaches the caller of
        // run.
        RenterioClient client = RenterioClient.getInstance();
        try {
            System.out.println(line);
            // connect to server
            client.forceConnect(host, port);
            System.out.println("Connected to: " + client.getServerName()
                    + lineSeparator + line + lineSeparator);

            // retrieve remote configuration
            System.out.println("Server Properties: " + lineSeparator);
            for (Map.Entry<?, ?> entry : client.getConfigurationService().getServerConfiguration().getProperties().entrySet()) {
                System.out.println(entry.getKey() + " = " + entry.getValue());
            }

            // retrieve root document
            System.out.println(line + lineSeparator + "Repository Root:"
                    + lineSeparator);
            RepositoryInstance repo = client.openRepository();
            System.out.println(repo.getRootDocument() + lineSeparator + line);
        } finally {
            // disconnect
            client.tryDisconnect();
        }
    }

}
