/*
 * Runs the RCP workbench on a new display and maps its return code to an application exit code.
 * Each "-connect HOST:PORT" pair in the arguments queues a connection attempt on the display. The
 * attempt runs once the workbench's event loop starts, and a failure is only printed. stop asks a
 * running workbench to close from the UI thread.
 */
package org.renterio.ecm.rcp;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The application org.renterio.ecm.rcp.application: runs the workbench. With the argument
 * -connect HOST:PORT it connects to that server once the workbench runs.
 */
public class PlatformApplication implements IApplication {

    public Object start(IApplicationContext context) throws Exception {
        // The arguments map holds the command-line arguments under APPLICATION_ARGS. They can be
        // null, which the loop below checks for.
        String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
        Display display = PlatformUI.createDisplay();
        try {
            // Stops one short of the end, so "-connect" must be followed by a value. A trailing
            // "-connect" with nothing after it is ignored.
            for (int i = 0; args != null && i + 1 < args.length; i++) {
                if ("-connect".equals(args[i])) {
                    // For example, "myhost:8080" splits into "myhost" and "8080".
                    final String[] address = args[i + 1].split(":");
                    // Queued rather than run now, because the display's event loop only starts
                    // inside createAndRunWorkbench. The connection is therefore made once the
                    // workbench runs.
                    display.asyncExec(() -> {
                        try {
                            Application.getInstance().connect(address[0], Integer.parseInt(address[1]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
            int code = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
            // RETURN_RESTART and RETURN_OK map to the matching exit codes, and any other code is
            // returned boxed as it is.
            return code == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART
                    : code == PlatformUI.RETURN_OK ? IApplication.EXIT_OK : Integer.valueOf(code);
        } finally {
            // Disposed in finally, so the display is released even when the workbench fails.
            display.dispose();
        }
    }

    public void stop() {
        if (PlatformUI.isWorkbenchRunning()) {
            Display display = PlatformUI.getWorkbench().getDisplay();
            // Closing must run on the UI thread. syncExec waits for it, and is only used while the
            // workbench runs.
            display.syncExec(() -> PlatformUI.getWorkbench().close());
        }
    }
}
