/*
 * Starts an OSGi framework found through ServiceLoader, installs the bundle's two library
 * dependencies and a jar built from this module's classes, then checks that the jar's renterio.war
 * entry appears as a file under renterio.home. The bundle is started before the framework itself,
 * so the test can first show that the file does not exist yet. After framework.start, the test
 * polls for the file and checks its content.
 */
package org.renterio.ecm.platform.wp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.renterio.common.Environment;

class WebPublisherBundleActivatorTest {

    @TempDir
    Path temp;

    /**
     * A reference: location makes the framework use the jar or directory in place instead of
     * copying it; each library is located through one of its classes.
     */
    static String location(Class<?> c) {
        return "reference:" + c.getProtectionDomain().getCodeSource().getLocation();
    }

    /**
     * This module's bundle as a jar: its classes and manifest, and a renterio.war/ entry.
     */
    File bundleJar() throws Exception {
        // This module's classes directory, found from where the activator class was loaded; its
        // META-INF/MANIFEST.MF supplies the bundle headers.
        File classes = new File(WebPublisherBundleActivator.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File jar = temp.resolve("wp.jar").toFile();
        Manifest manifest = new Manifest(new FileInputStream(new File(classes, "META-INF/MANIFEST.MF")));
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            for (Path file : Files.walk(classes.toPath()).filter(Files::isRegularFile).toArray(Path[]::new)) {
                String name = classes.toPath().relativize(file).toString().replace(File.separatorChar, '/');
                // META-INF entries are skipped because JarOutputStream has already written the
                // manifest passed to its constructor.
                if (!name.startsWith("META-INF/")) {
                    out.putNextEntry(new JarEntry(name));
                    out.write(Files.readAllBytes(file));
                }
            }
            out.putNextEntry(new JarEntry("renterio.war/wp/index.html"));
            out.write("<p>web publisher</p>".getBytes(StandardCharsets.UTF_8));
        }
        return jar;
    }

    @Test
    void theWarEntriesAreUnzippedIntoTheRuntimeHomeOnceTheFrameworkHasStarted() throws Exception {
        // renterio.home is set before the framework runs, so the unpacked files land in the
        // temporary directory.
        System.setProperty("renterio.home", temp.resolve("home").toString());
        Map<String, String> config = new HashMap<String, String>();
        // The framework's bundle storage also goes under the temporary directory.
        config.put("org.osgi.framework.storage", temp.resolve("osgi").toString());
        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.init();
        BundleContext context = framework.getBundleContext();
        // The logging and common libraries are installed as bundles so that the web publisher
        // bundle can resolve against them.
        context.installBundle(location(Log.class));
        context.installBundle(location(Environment.class));
        Bundle wp = context.installBundle("reference:" + bundleJar().toURI());
        // The framework is only initialised here, so this call marks the bundle for starting
        // rather than activating it yet.
        wp.start();
        File page = temp.resolve("home/renterio.war/wp/index.html").toFile();
        assertFalse(page.exists());
        framework.start();
        // Polls up to 100 times at 100 ms, about ten seconds in all, since the file may appear
        // only after start returns.
        for (int i = 0; i < 100 && !page.exists(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Bundle.ACTIVE, wp.getState());
        assertEquals("<p>web publisher</p>", Files.readString(page.toPath()));
        // Stops the framework and waits up to 10000 ms for it to finish.
        framework.stop();
        framework.waitForStop(10000);
    }
}
