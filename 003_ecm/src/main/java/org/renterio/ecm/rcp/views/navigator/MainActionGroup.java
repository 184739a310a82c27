/*
 * Builds the navigator view's actions and places them. Connect, disconnect and refresh go on the
 * view toolbar, title sorting and directory management go in the view menu, and refresh and
 * sorting also go in the context menu. The actions work through the view's shell and viewer and
 * through the single Application instance.
 */
package org.renterio.ecm.rcp.views.navigator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionGroup;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.eclipse.ui.views.SortingMap;
import org.renterio.ecm.rcp.Application;
import org.renterio.ecm.rcp.wizards.directories.ManageDirectoriesWizard;

/**
 * The navigator's own actions: connect to a server, disconnect, refresh, sort the documents by
 * title, manage the server's directories.
 */
public class MainActionGroup extends ActionGroup {

    /**
     * The view whose shell parents the dialogs and whose viewer is refreshed and sorted. The
     * constructor sets it, and the actions read it only when they run.
     */
    protected final NavigatorView view;

    protected final IAction connect = new Action(Messages.MainActionGroup_connect) {
        @Override
        public void run() {
            // The validator accepts a non-empty host with no colon, then a colon and a decimal
            // port, as in localhost:62474. For anything else it returns the prompt as the error,
            // so the dialog keeps OK disabled.
            InputDialog dialog = new InputDialog(view.getSite().getShell(), Messages.MainActionGroup_connect,
                    Messages.MainActionGroup_connectMessage, "localhost:62474",
                    text -> text.matches("[^:]+:[0-9]+") ? null : Messages.MainActionGroup_connectMessage);
            if (dialog.open() == Window.OK) {
                // The value was validated above, so splitting on the single colon gives exactly
                // two parts.
                String[] address = dialog.getValue().split(":");
                try {
                    // parseInt can still fail for a port beyond the int range, such as
                    // 99999999999; that NumberFormatException is caught below along with the
                    // connect errors.
                    Application.getInstance().connect(address[0], Integer.parseInt(address[1]));
                } catch (Exception e) {
                    UI.showError(Messages.MainActionGroup_connectFailed, e);
                }
            }
        }
    };

    protected final IAction disconnect = new Action(Messages.MainActionGroup_disconnect) {
        @Override
        public void run() {
            Application.getInstance().disconnect();
        }
    };

    protected final IAction refresh = new Action(Messages.MainActionGroup_refresh) {
        @Override
        public void run() {
            // Has the viewer query its content again, which picks up changes on the server.
            view.getViewer().refresh();
        }
    };

    protected final IAction sortByTitle = new Action(Messages.MainActionGroup_sortByTitle, IAction.AS_CHECK_BOX) {
        @Override
        public void run() {
            // Checking installs a comparator keyed on dublincore:title. Unchecking sets null,
            // which leaves the viewer unsorted, in the order of its content.
            view.getViewer().setComparator(isChecked()
                    ? new PropertyBasedViewerComparator(new SortingMap("dublincore:title", true)) : null);
        }
    };

    protected final IAction manageDirectories = new Action(Messages.MainActionGroup_manageDirectories) {
        @Override
        public void run() {
            // open blocks until the user closes the wizard dialog.
            new WizardDialog(view.getSite().getShell(), new ManageDirectoriesWizard()).open();
        }
    };

    public MainActionGroup(NavigatorView view) {
        this.view = view;
    }

    @Override
    public void fillActionBars(IActionBars actionBars) {
        IToolBarManager toolBar = actionBars.getToolBarManager();
        toolBar.add(connect);
        toolBar.add(disconnect);
        toolBar.add(refresh);
        IMenuManager menu = actionBars.getMenuManager();
        // The same action object also goes in the context menu, so its check state is shared
        // between the two menus.
        menu.add(sortByTitle);
        menu.add(manageDirectories);
    }

    @Override
    public void fillContextMenu(IMenuManager menu) {
        menu.add(refresh);
        menu.add(sortByTitle);
    }
}
