/*
 * Runs the workbench checks from a JUnit build. It starts a server in this process on a free port,
 * with the runtime and RMI only, and launches run.sh. Once the process exits it stops the server,
 * then reports each PASS or FAIL line of the output as its own dynamic test.
 */
package org.renterio.tests;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestFactory;
import org.junit.platform.commons.PreconditionViolationException;
import org.opentest4j.AssertionFailedError;
import org.renterio.server.RenterioServer;

/**
 * Launches the product with run.sh, this module's test classes joining it as a bundle whose
 * ChecksApplication runs the workbench checks against a server started here; one test per check.
 */
class WorkbenchTest {

    /**
     * The jar or directory a class was loaded from, so that the JUnit API, JUnit platform commons
     * and opentest4j can be added to the launched product.
     */
    private static String jar(Class<?> type) throws Exception {
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    @TestFactory
    List<DynamicTest> checksInTheWorkbench() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed so the RMI registry can
        // bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties settings = RenterioServer.loadSettings(null);
        settings.setProperty("rmi.port", Integer.toString(port));
        RenterioServer server = new RenterioServer(settings);
        server.startRuntime();
        server.startRmi();
        String output;
        try {
            // timeout ends the product after 900 seconds so a hung workbench cannot stall the
            // build; each run gets a fresh temporary RCP_DATA directory.
            ProcessBuilder builder = new ProcessBuilder("timeout", "900", "bash", "run.sh", "-application",
                    "org.renterio.tests.application", "-consoleLog");
            builder.environment().put("EXTRA_BUNDLES", String.join(" ", new File("target/test-classes").getAbsolutePath(),
                    jar(Test.class), jar(PreconditionViolationException.class), jar(AssertionFailedError.class)));
            builder.environment().put("RCP_DATA", Files.createTempDirectory("checks").toString());
            builder.environment().put("JAVA_OPTS", "-Drenterio.test.port=" + port);
            builder.redirectErrorStream(true);
            Process process = builder.start();
            // Output, with stderr merged in, is read to its end before waitFor, so a full pipe
            // cannot block the child.
            output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
        } finally {
            server.stop();
        }
        System.out.println(output);
        List<DynamicTest> tests = new ArrayList<DynamicTest>();
        // "FAIL x: y" yields a failing test named x, the text before the first colon. When neither
        // kind of line appears, one failing test shows the whole output.
        for (String line : output.split("\n")) {
            if (line.startsWith("PASS ")) {
                tests.add(DynamicTest.dynamicTest(line.substring(5), () -> {
                }));
            } else if (line.startsWith("FAIL ")) {
                tests.add(DynamicTest.dynamicTest(line.substring(5).split(":")[0], () -> fail(line)));
            }
        }
        if (tests.isEmpty()) {
            tests.add(DynamicTest.dynamicTest("the checks ran", () -> fail(output)));
        }
        return tests;
    }
}
