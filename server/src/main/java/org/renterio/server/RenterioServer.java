/*
 * Runs the server from its settings. start() brings up the runtime, then HTTP, then RMI, while a
 * caller such as the workbench test may run only startRuntime() and startRmi(). startRuntime()
 * fills each service from Contributions and registers it in the process-wide Framework, then
 * creates the first documents in the "default" repository. The http, registry and invoker fields
 * stay null until their step runs, and stop() releases only what was started. main() keeps the
 * process alive until a shutdown hook has stopped the server.
 */
package org.renterio.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.concurrent.CountDownLatch;

import javax.ws.rs.core.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import org.renterio.common.Environment;
import org.renterio.ecm.client.RenterioClient;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.adapter.DocumentAdapterService;
import org.renterio.ecm.core.event.EventService;
import org.renterio.ecm.core.lifecycle.LifeCycleService;
import org.renterio.ecm.core.repository.Repository;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.ecm.core.schema.SchemaManager;
import org.renterio.ecm.core.schema.SchemaManagerImpl;
import org.renterio.ecm.core.search.api.client.querymodel.QueryModelService;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.ecm.directory.memory.MemoryDirectoryService;
import org.renterio.ecm.platform.wp.service.PublicationService;
import org.renterio.ecm.platform.wp.service.PublicationServiceImpl;
import org.renterio.ecm.platform.wp.service.ServerDetailsDescriptor;
import org.renterio.ecm.webengine.app.annotations.WebModule;
import org.renterio.runtime.api.ConfigurationService;
import org.renterio.runtime.api.Framework;
import org.renterio.runtime.api.ServerConfiguration;

/**
 * The server program: reads its settings, starts the runtime and its services, and runs until it
 * is stopped.
 */
public class RenterioServer {

    /**
     * Read by every step as needed, and again by the configuration service each time its lambda
     * runs.
     */
    protected final Properties settings;

    /**
     * Null until their start step runs; stop() checks them.
     */
    protected HttpServer http;

    protected Registry registry;

    protected ServerInvoker invoker;

    public RenterioServer(Properties settings) {
        this.settings = settings;
    }

    /**
     * The shipped renterio.properties, overridden by the entries of the given file (if any).
     */
    public static Properties loadSettings(String file) throws IOException {
        Properties settings = new Properties();
        // Shipped defaults are loaded first, and the later load replaces equal keys, so a file
        // entry such as rmi.port overrides the shipped one.
        try (InputStream in = RenterioServer.class.getResourceAsStream("/renterio.properties")) {
            settings.load(in);
        }
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
            }
        }
        return settings;
    }

    public String getServerName() {
        return settings.getProperty("server.name", "Renterio Server");
    }

    /**
     * The configuration properties handed to clients: the settings named config.*, without the
     * prefix.
     */
    public Map<String, String> getConfigurationProperties() {
        // For "config.theme=dark" the map holds theme=dark; a new map is built on each call.
        Map<String, String> properties = new HashMap<String, String>();
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("config.")) {
                properties.put(name.substring("config.".length()), settings.getProperty(name));
            }
        }
        return properties;
    }

    /**
     * Starts the runtime, then serves it.
     */
    public void start() throws Exception {
        // The runtime comes first so the HTTP resources and the RMI invoker find the services
        // registered.
        startRuntime();
        startHttp();
        startRmi();
    }

    /**
     * Starts the runtime: registers the services with their contributions and the repository
     * "default" with its first documents.
     */
    public void startRuntime() throws Exception {
        // An empty or missing runtime.home leaves the default Environment as it is.
        String home = settings.getProperty("runtime.home", "");
        if (home.length() > 0) {
            Environment.setDefault(new Environment(new File(home)));
        }
        // All settings, server-only ones included, become Framework properties.
        Framework.getProperties().putAll(settings);
        // Each service is filled from its contributions before it is registered; a failing file
        // stops startup at that service, leaving the earlier ones registered.
        SchemaManagerImpl schemas = new SchemaManagerImpl();
        Contributions.registerSchemas(schemas);
        Framework.registerService(SchemaManager.class, schemas);
        LifeCycleService lifeCycles = new LifeCycleService();
        Contributions.registerLifeCycles(lifeCycles);
        Framework.registerService(LifeCycleService.class, lifeCycles);
        EventService events = new EventService();
        Contributions.registerListeners(events);
        Framework.registerService(EventService.class, events);
        DocumentAdapterService adapters = new DocumentAdapterService();
        Contributions.registerAdapters(adapters);
        Framework.registerService(DocumentAdapterService.class, adapters);
        QueryModelService queryModels = new QueryModelService();
        Contributions.registerQueryModels(queryModels);
        Framework.registerService(QueryModelService.class, queryModels);
        MemoryDirectoryService directories = new MemoryDirectoryService();
        Contributions.registerDirectories(directories);
        Framework.registerService(DirectoryService.class, directories);
        PublicationServiceImpl publication = new PublicationServiceImpl();
        // the contributions come from the settings, not from another component
        publication.registerContribution(serverDetails("wp.staging"), PublicationServiceImpl.STAGING_SERVER_DETAILS_EP, null);
        publication.registerContribution(serverDetails("wp.live"), PublicationServiceImpl.LIVE_SERVER_DETAILS_EP, null);
        Framework.registerService(PublicationService.class, publication);
        // The lambda builds a new ServerConfiguration from the current name and config.* values
        // each time it is called.
        Framework.registerService(ConfigurationService.class,
                () -> new ServerConfiguration(getServerName(), getConfigurationProperties()));

        // The first documents come last, once every service above is registered, in a session
        // opened only for them.
        RepositoryManager repositories = new RepositoryManager();
        repositories.registerRepository(new Repository("default"));
        Framework.registerService(RepositoryManager.class, repositories);
        CoreSession session = repositories.openSession("default");
        Contributions.createContent(session);
        session.close();
    }

    /**
     * Serves over HTTP, on server.host and http.port, the root resources of the WebEngine modules
     * (the JAX-RS Applications annotated @WebModule that the jars announce in
     * META-INF/services/javax.ws.rs.core.Application), the Search Center's JSON resources and, under
     * /searchcenter/, its page.
     */
    protected void startHttp() {
        // SearchCenterResources is always served. An Application found by ServiceLoader adds its
        // roots only when annotated with WebModule, and the others are ignored.
        ResourceConfig resources = new ResourceConfig(SearchCenterResources.class);
        for (Application module : ServiceLoader.load(Application.class)) {
            WebModule webModule = module.getClass().getAnnotation(WebModule.class);
            if (webModule != null) {
                resources.registerClasses(webModule.roots());
            }
        }
        // JdkHttpServerFactory starts the server here, so the /searchcenter/ context is added to a
        // running server.
        http = JdkHttpServerFactory.createHttpServer(URI.create("http://" + settings.getProperty("server.host")
                + ":" + settings.getProperty("http.port") + "/"), resources);
        http.createContext("/searchcenter/", this::serveSearchCenter);
    }

    /**
     * Answers a file of the compiled Search Center (the searchcenter/ folder of the class path).
     */
    protected void serveSearchCenter(HttpExchange exchange) throws IOException {
        // The leading slash is dropped to form the class-path name: "/searchcenter/" becomes
        // searchcenter/index.html, and "/searchcenter/app.js" becomes searchcenter/app.js. A path
        // containing ".." gets a 404 without any lookup.
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.endsWith("/")) {
            path += "index.html";
        }
        try (InputStream in = path.contains("..") ? null : RenterioServer.class.getResourceAsStream("/" + path)) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                // JavaScript and CSS types are set explicitly; others are guessed from the name,
                // falling back to application/octet-stream.
                String type = java.net.URLConnection.guessContentTypeFromName(path);
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".js") ? "application/javascript"
                        : path.endsWith(".css") ? "text/css" : type != null ? type : "application/octet-stream");
                // Length 0 sends the body chunked, as its size is not known beforehand.
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    in.transferTo(out);
                }
            }
        }
        // Closed after either the 404 or the body.
        exchange.close();
    }

    /**
     * Lets RCP clients reach the runtime over Java RMI: an RMI registry on server.host and
     * rmi.port, where the ServerInvoker is bound.
     */
    public void startRmi() throws Exception {
        // The host is resolved once. java.rmi.server.hostname, a process-wide property, makes the
        // stubs handed out carry that address.
        final InetAddress address = InetAddress.getByName(settings.getProperty("server.host"));
        System.setProperty("java.rmi.server.hostname", address.getHostAddress());
        // Binds every RMI server socket to the host address, and backlog 0 means the default. The
        // registry and the invoker both use this factory; port 0 on export picks any free port.
        RMIServerSocketFactory sockets = port -> new ServerSocket(port, 0, address);
        registry = LocateRegistry.createRegistry(Integer.parseInt(settings.getProperty("rmi.port")), null, sockets);
        invoker = new ServerInvoker();
        // rebind replaces any object bound under the name before.
        registry.rebind(RenterioClient.BINDING, UnicastRemoteObject.exportObject(invoker, 0, null, sockets));
    }

    public int getHttpPort() {
        // Only valid after startHttp(), since http is null until then.
        return http.getAddress().getPort();
    }

    /**
     * The remote server of the settings prefix.url, .username and .password; null without a URL.
     */
    protected ServerDetailsDescriptor serverDetails(String prefix) {
        // For prefix wp.live this reads wp.live.url, wp.live.username and wp.live.password; a
        // missing or empty URL gives null whatever the other two hold.
        String url = settings.getProperty(prefix + ".url", "");
        return url.length() == 0 ? null : new ServerDetailsDescriptor(url,
                settings.getProperty(prefix + ".username"), settings.getProperty(prefix + ".password"));
    }

    public void stop() throws Exception {
        // Handles a partial start by stopping only the parts that were started; force true
        // unexports even with calls in progress.
        if (http != null) {
            http.stop(0);
        }
        if (registry != null) {
            UnicastRemoteObject.unexportObject(invoker, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    public static void main(String[] args) throws Exception {
        // The first argument, if any, is a settings file laid over the shipped defaults.
        final RenterioServer server = new RenterioServer(loadSettings(args.length > 0 ? args[0] : null));
        server.start();
        final CountDownLatch stopped = new CountDownLatch(1);
        // The hook stops the server, then releases the latch even when stop() throws, since the
        // exception is only printed.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    server.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopped.countDown();
            }
        });
        System.out.println(server.getServerName() + " is up");
        // Blocks the main thread until the shutdown hook has run.
        stopped.await();
    }
}
