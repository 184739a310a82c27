/*
 * Opens modal error and warning dialogs on the default display's thread through syncExec, so a
 * caller on any thread waits until the dialog closes; a non-null error is appended after a blank
 * line.
 */
package org.renterio.eclipse.ui.utils;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Messages to the user, in dialogs over the active window.
 */
public final class UI {

    private UI() {
    }

    public static void showError(String message, Throwable error) {
        Display display = Display.getDefault();
        display.syncExec(() -> MessageDialog.openError(display.getActiveShell(), "Error",
                error == null ? message : message + "\n\n" + error));
    }

    public static void showWarning(String message) {
        Display display = Display.getDefault();
        display.syncExec(() -> MessageDialog.openWarning(display.getActiveShell(), "Warning", message));
    }
}
