/*
 * Shapes the main workbench window. Before it opens, the window is sized and titled, the cool bar
 * is hidden and the status line is shown; the action bar advisor supplies its menus. After it
 * opens, an optional system property schedules the whole workbench to close.
 */
package org.renterio.ecm.rcp;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

    public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        super(configurer);
    }

    @Override
    public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
        return new ApplicationActionBarAdvisor(configurer);
    }

    @Override
    public void preWindowOpen() {
        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        // The size is in pixels and applies only to the window's first opening.
        configurer.setInitialSize(new Point(1100, 750));
        configurer.setShowCoolBar(false);
        configurer.setShowStatusLine(true);
        configurer.setTitle("Renterio ECM");
    }

    /**
     * With the system property renterio.autoExitSeconds, the workbench closes itself that many
     * seconds after its window opened.
     */
    @Override
    public void postWindowOpen() {
        String autoExit = System.getProperty("renterio.autoExitSeconds");
        if (autoExit != null) {
            System.out.println("Renterio ECM: window open");
            // The property gives seconds, turned into milliseconds for timerExec. For example, "5"
            // gives 5000 ms, while "0" or a negative value is raised to 1 second. A value that is
            // not an integer makes parseInt throw.
            getWindowConfigurer().getWindow().getShell().getDisplay().timerExec(
                    Math.max(1, Integer.parseInt(autoExit)) * 1000, () -> PlatformUI.getWorkbench().close());
        }
    }
}
