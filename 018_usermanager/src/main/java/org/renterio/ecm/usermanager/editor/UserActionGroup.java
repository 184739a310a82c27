/*
 * Holds one action, built with the group, which fillActionBars puts into the menu of the bars it
 * is given. The viewer only supplies the shell that parents the dialog. Running the action checks
 * the connection, reads a name, loads or creates the principal through UserManagerHelper, and
 * opens it in UserEditor; any failure is reported in an error dialog.
 */
package org.renterio.ecm.usermanager.editor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionGroup;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.ecm.rcp.Application;
import org.renterio.ecm.usermanager.utils.UserManagerHelper;

/**
 * Adds Edit User... to the navigator's menu: asks for a user name and opens the user in the user
 * editor.
 */
public class UserActionGroup extends ActionGroup {

    private final StructuredViewer viewer;

    protected final IAction editUser = new Action("Edit User...") {
        @Override
        public void run() {
            if (!Application.getInstance().isConnected()) {
                UI.showWarning("Connect to a server first.");
                return;
            }
            // The null validator accepts any text, so a blank name is only rejected after OK.
            InputDialog dialog = new InputDialog(viewer.getControl().getShell(), "Edit User", "User name:", "", null);
            // Spaces around the name are trimmed, so "  bob " opens bob; an all-blank name does
            // nothing.
            if (dialog.open() == Window.OK && dialog.getValue().trim().length() > 0) {
                try {
                    // If an open editor's input is equal by name, the workbench shows that editor
                    // instead of opening a new one.
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(
                            new UserEditorInput(UserManagerHelper.getPrincipal(dialog.getValue().trim())), UserEditor.ID);
                } catch (Exception e) {
                    UI.showError("Cannot open the user " + dialog.getValue(), e);
                }
            }
        }
    };

    public UserActionGroup(StructuredViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void fillActionBars(IActionBars actionBars) {
        actionBars.getMenuManager().add(editUser);
    }
}
