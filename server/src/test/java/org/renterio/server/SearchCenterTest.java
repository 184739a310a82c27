/*
 * Starts the runtime and HTTP on a free port and seeds two Files with title, description, one
 * subject and HTML content. It then calls the JSON resources over HTTP and loads the search page
 * in headless Chromium. The page is expected to render records from those same resources.
 */
package org.renterio.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.StringBlob;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.runtime.api.Framework;

class SearchCenterTest {

    static RenterioServer server;

    static String base;

    @BeforeAll
    static void startServer() throws Exception {
        Properties settings = RenterioServer.loadSettings(null);
        settings.setProperty("http.port", "0");
        server = new RenterioServer(settings);
        server.startRuntime();
        server.startHttp();
        base = "http://127.0.0.1:" + server.getHttpPort();
        CoreSession session = Framework.getService(RepositoryManager.class).openSession("default");
        // "Annual report" gets subject art and "Budget plan" gets economics; each description
        // reads "About the" plus the lowercased title.
        for (String title : new String[] { "Annual report", "Budget plan" }) {
            DocumentModel doc = new DocumentModel("/draft-domain", title, "File");
            doc.setProperty("dublincore", "title", title);
            doc.setProperty("dublincore", "description", "About the " + title.toLowerCase());
            doc.setProperty("dublincore", "subjects", new String[] { title.startsWith("A") ? "art" : "economics" });
            doc.setProperty("file", "content", new StringBlob("<p>" + title + "</p>", "text/html"));
            session.createDocument(doc);
        }
        session.close();
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop();
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Fails unless the answer is 200, naming the path in the message.
     */
    static String get(String path) throws Exception {
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create(base + path)));
        assertEquals(200, response.statusCode(), path);
        return response.body();
    }

    /**
     * URL-encodes the JSON into the query resource's filterSet parameter.
     */
    static String filterSet(String json) {
        return "/query?filterSet=" + URLEncoder.encode(json, StandardCharsets.UTF_8);
    }

    @Test
    void theJsonResourcesAnswerFromTheRepositoryAndTheDirectories() throws Exception {
        // Empty filters answer every non-folderish document, and the nested dublincore object must
        // appear exactly, in title-then-description order. No record may mention Domain.
        String all = get(filterSet("{\"title\":\"New search\",\"filters\":{}}"));
        assertTrue(all.contains("\"dublincore\":{\"title\":\"Annual report\",\"description\":\"About the annual report\"}"), all);
        assertTrue(all.contains("Budget plan"), all);
        assertFalse(all.contains("Domain"), all);
        // The unknown no:such filter is dropped, so only the art filter narrows the result.
        String art = get(filterSet("{\"filters\":{\"dc:subjects\":\"art\",\"no:such\":\"x\"}}"));
        assertTrue(art.contains("Annual report") && !art.contains("Budget plan"), art);
        // Cuts the first record's url from "/documents/" up to its closing quote.
        String url = art.substring(art.indexOf("/documents/"), art.indexOf("\"", art.indexOf("/documents/")));
        assertEquals("<p>Annual report</p>", get(url));

        // The default directory is subject, and its records carry no parent key.
        assertTrue(get("/vocabulary").contains("{\"id\":\"art\",\"title\":\"Art\"}"));
        assertTrue(get("/hierarchicalVocabulary").contains("{\"id\":\"economics\",\"title\":\"Economics\"}"));

        // A form post with a title and a URL-encoded filter set.
        HttpResponse<String> saved = send(HttpRequest.newBuilder(URI.create(base + "/filterSets"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("title=Reports&filterSet=%7B%22filters%22%3A%7B%7D%7D")));
        // The answer echoes the new record, with saved right after title.
        assertTrue(saved.body().contains("\"title\":\"Reports\",\"saved\":true"), saved.body());
        assertTrue(get("/filterSets").contains("\"title\":\"Reports\""));
        // An encoded ".." segment under /searchcenter/ that points at the settings file must
        // answer 404.
        assertEquals(404, send(HttpRequest.newBuilder(URI.create(base + "/searchcenter/..%2Frenterio.properties"))).statusCode());
    }

    @Test
    void thePageShowsTheResultsInChromium() throws Exception {
        // A temporary profile and a virtual time budget of 20000 let the page's scripts fetch and
        // render before --dump-dom prints the DOM to stdout.
        Process chromium = new ProcessBuilder("chromium", "--headless", "--no-sandbox", "--disable-gpu",
                "--disable-quic", "--no-first-run", "--disable-background-networking", "--disable-component-update",
                "--disable-sync", "--user-data-dir=" + Files.createTempDirectory("chromium"),
                "--virtual-time-budget=20000", "--dump-dom", base + "/searchcenter/").redirectErrorStream(false).start();
        // The browser's error output is read to the end and discarded, and only then is stdout
        // read.
        chromium.getErrorStream().transferTo(java.io.OutputStream.nullOutputStream());
        String dom = new String(chromium.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        chromium.waitFor();
        assertTrue(dom.contains("Renterio Search Center"), dom);
        assertTrue(dom.contains("Annual report"), dom);
        assertTrue(dom.contains("About the budget plan"), dom);
    }
}
