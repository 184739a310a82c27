/*
 * Starts the runtime and HTTP, then checks that the /ha probe answers 200 "OK" while the default
 * repository is reachable. It then swaps in a fresh RepositoryManager and expects 503 with the
 * missing-repository message.
 */
package org.renterio.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.runtime.api.Framework;

class HighAvailabilityTest {

    static HttpResponse<String> get(String url) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void theProbeAnswersWhileTheRepositoryAnswers() throws Exception {
        Properties settings = RenterioServer.loadSettings(null);
        // Port 0 lets the server choose a free port, which getHttpPort reads back.
        settings.setProperty("http.port", "0");
        RenterioServer server = new RenterioServer(settings);
        server.startRuntime();
        server.startHttp();
        try {
            String url = "http://127.0.0.1:" + server.getHttpPort() + "/ha";
            HttpResponse<String> response = get(url);
            assertEquals(200, response.statusCode());
            assertEquals("OK", response.body());

            RepositoryManager repositories = Framework.getService(RepositoryManager.class);
            // The new manager has no "default" repository to open, so the probe has to fail.
            Framework.registerService(RepositoryManager.class, new RepositoryManager());
            response = get(url);
            // The original is restored before the assertions, so a failing assertion cannot leave
            // the empty manager registered for later code in this JVM.
            Framework.registerService(RepositoryManager.class, repositories);
            assertEquals(503, response.statusCode());
            assertTrue(response.body().contains("No such repository: default"), response.body());
        } finally {
            server.stop();
        }
    }
}
