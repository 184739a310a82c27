/*
 * Entry point of the Equinox application: it creates the display, runs the workbench with its
 * advisor until the workbench closes, then maps the workbench's return code to the application's
 * exit code. stop closes a running workbench from any thread by running the close on the display's
 * thread.
 */
package org.renterio.imagegrid.testapp;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The application org.renterio.imagegrid.application: runs the workbench.
 */
public class Application implements IApplication {

    public Object start(IApplicationContext context) throws Exception {
        Display display = PlatformUI.createDisplay();
        try {
            int code = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
            return code == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART
                    : code == PlatformUI.RETURN_OK ? IApplication.EXIT_OK : Integer.valueOf(code);
        } finally {
            display.dispose();
        }
    }

    public void stop() {
        if (PlatformUI.isWorkbenchRunning()) {
            Display display = PlatformUI.getWorkbench().getDisplay();
            display.syncExec(() -> PlatformUI.getWorkbench().close());
        }
    }
}
