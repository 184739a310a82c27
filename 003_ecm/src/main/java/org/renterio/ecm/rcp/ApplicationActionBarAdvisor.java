/*
 * Builds the workbench window's menu bar. makeActions creates the standard Save, Quit and
 * Preferences actions for the window, and fillMenuBar, which needs those fields already set, puts
 * Save and Quit under File and Preferences under Window.
 */
package org.renterio.ecm.rcp;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * The menus: File (save, quit) and Window (preferences).
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

    private IWorkbenchAction save;

    private IWorkbenchAction quit;

    private IWorkbenchAction preferences;

    public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
        super(configurer);
    }

    @Override
    protected void makeActions(IWorkbenchWindow window) {
        // Each action is made for this window through the workbench's standard factories.
        save = ActionFactory.SAVE.create(window);
        quit = ActionFactory.QUIT.create(window);
        preferences = ActionFactory.PREFERENCES.create(window);
        // Registering hands the actions to the advisor, which disposes them when the window
        // closes.
        register(save);
        register(quit);
        register(preferences);
    }

    @Override
    protected void fillMenuBar(IMenuManager menuBar) {
        // The ampersand marks the mnemonic letter. The second argument is the menu's id, under
        // which other contributions can find it.
        MenuManager file = new MenuManager("&File", "file");
        file.add(save);
        file.add(quit);
        MenuManager window = new MenuManager("&Window", "window");
        window.add(preferences);
        menuBar.add(file);
        menuBar.add(window);
    }
}
