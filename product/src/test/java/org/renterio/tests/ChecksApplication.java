/*
 * Equinox application that starts a workbench, runs this bundle's checks once start-up has
 * settled, and then closes the workbench. start blocks inside createAndRunWorkbench until the
 * workbench closes. postStartup schedules a one-second timer on the UI thread that calls runChecks
 * and then closes the workbench, which lets start dispose the display and return. runChecks finds
 * the check classes and their test methods, run builds one instance per test method, and invoke
 * calls every declared method that carries a given annotation. All results are printed to
 * System.out.
 */
package org.renterio.tests;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Runs the checks of this bundle (the @Test methods of its *Checks classes, each on a new instance
 * between its @BeforeEach and @AfterEach methods) in a running workbench, and prints a line for each:
 * "PASS Class.method" or "FAIL Class.method: message" and the stack trace.
 */
public class ChecksApplication implements IApplication {

    public Object start(IApplicationContext context) throws Exception {
        Display display = PlatformUI.createDisplay();
        // createAndRunWorkbench runs the event loop and returns only after the workbench has
        // closed, so the display is disposed after all checks have finished.
        PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
            @Override
            public String getInitialWindowPerspectiveId() {
                // The first workbench window opens on this perspective.
                return "org.renterio.ecm.rcp.perspective";
            }

            @Override
            public void postStartup() {
                // once the start-up events are handled
                display.timerExec(1000, () -> {
                    // timerExec callbacks are dispatched by the display's event loop, so the
                    // checks run on the UI thread and can create and query widgets directly.
                    runChecks();
                    PlatformUI.getWorkbench().close();
                });
            }
        });
        display.dispose();
        return EXIT_OK;
    }

    private void runChecks() {
        Bundle bundle = FrameworkUtil.getBundle(getClass());
        List<String> names = new ArrayList<String>();
        // Searches the bundle recursively from its root. For example,
        // "/org/renterio/tests/CollabChecks.class" loses its leading slash and its ".class"
        // suffix, and its slashes become dots, giving "org.renterio.tests.CollabChecks".
        for (Enumeration<URL> e = bundle.findEntries("/", "*Checks.class", true); e.hasMoreElements();) {
            String path = e.nextElement().getPath();
            names.add(path.substring(1, path.length() - ".class".length()).replace('/', '.'));
        }
        // Classes are sorted by name, and below methods are sorted too, because neither
        // findEntries nor getDeclaredMethods promises an order; sorting keeps runs comparable.
        Collections.sort(names);
        for (String name : names) {
            try {
                Class<?> type = bundle.loadClass(name);
                List<Method> methods = new ArrayList<Method>(List.of(type.getDeclaredMethods()));
                methods.sort(Comparator.comparing(Method::getName));
                for (Method method : methods) {
                    // Only methods carrying JUnit's @Test annotation run, so the helper methods in
                    // the check classes are skipped.
                    if (method.isAnnotationPresent(Test.class)) {
                        run(type, method);
                    }
                }
            } catch (ReflectiveOperationException e) {
                // A load, construction or access failure ends that class: its remaining methods
                // are not run, and the class is reported by its full name.
                System.out.println("FAIL " + name + ": " + e);
            }
        }
    }

    private void run(Class<?> type, Method test) throws ReflectiveOperationException {
        String name = type.getSimpleName() + "." + test.getName();
        // Each test gets a new instance, so fields such as a shell or a client set up for one test
        // never reach the next.
        Object checks = type.getDeclaredConstructor().newInstance();
        try {
            // If a @BeforeEach method throws, the test itself is skipped and reported as FAIL with
            // that cause, while the finally block still runs the @AfterEach methods.
            invoke(checks, BeforeEach.class);
            test.setAccessible(true);
            test.invoke(checks);
            System.out.println("PASS " + name);
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever the invoked method threw, so its cause is
            // the actual assertion error or exception being reported.
            System.out.println("FAIL " + name + ": " + e.getCause());
            e.getCause().printStackTrace(System.out);
        } finally {
            try {
                // A failure in @AfterEach gets its own line, so a test can print both PASS and a
                // FAIL "(after)" line. Other reflective errors here propagate out to runChecks.
                invoke(checks, AfterEach.class);
            } catch (InvocationTargetException e) {
                System.out.println("FAIL " + name + " (after): " + e.getCause());
            }
        }
    }

    private static void invoke(Object checks, Class<? extends java.lang.annotation.Annotation> annotation)
            throws ReflectiveOperationException {
        // Only methods declared on the class itself are searched, so annotated methods inherited
        // from a superclass are not called. Calls follow getDeclaredMethods order, and the first
        // exception stops the rest.
        for (Method method : checks.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                method.setAccessible(true);
                method.invoke(checks);
            }
        }
    }

    /**
     * Nothing is left to stop, because start returns only after the workbench has closed and its
     * display has been disposed.
     */
    public void stop() {
    }
}
