/*
 * Window action that asks for a directory and shows its images in the open View; init stores the
 * window that run later uses for the dialog's shell and to find the view.
 */
package org.renterio.imagegrid.testapp;

import java.io.File;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class OpenAction implements IWorkbenchWindowActionDelegate {

    private IWorkbenchWindow window;

    public void run(IAction action) {
        DirectoryDialog dlg = new DirectoryDialog(window.getShell(),
                SWT.OPEN);
        String path = dlg.open();
        // A null path means the dialog was cancelled, so nothing changes.
        if (path != null) {
            IViewPart view = window.getActivePage().findView(View.ID);
            // If the view is not open on the active page, findView gives null and the chosen
            // directory is ignored.
            if (view instanceof View) {
                ((View) view).openDirectory(new File(path));
            }
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
        this.window = window;
    }

}
