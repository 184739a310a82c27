/*
 * Writes a temporary settings file and loads it over the shipped settings. It checks that
 * server.name overrides the name and that a config.-prefixed key shows up in the configuration
 * properties without its prefix. The shipped product name must remain.
 */
package org.renterio.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RenterioServerTest {

    @Test
    void aSettingsFileOverridesTheShippedSettings() throws Exception {
        File file = File.createTempFile("settings", ".properties");
        try (Writer out = new FileWriter(file)) {
            out.write("server.name=Test Server\nconfig.color=blue\n");
        }
        RenterioServer server = new RenterioServer(RenterioServer.loadSettings(file.getPath()));
        assertEquals("Test Server", server.getServerName());
        Map<String, String> properties = server.getConfigurationProperties();
        assertEquals("blue", properties.get("color"));
        assertEquals("Renterio ECM", properties.get("org.renterio.ecm.product.name"));
        // Settings outside the config. prefix, such as rmi.port, are not exposed as configuration
        // properties.
        assertFalse(properties.containsKey("rmi.port"));
    }
}
