/*
 * Runs at workbench startup and, when the joinOnStart preference is true and hasValidConfiguration
 * passes, schedules a background job that opens the default collaboration connection through
 * checkConnected. Connecting off the UI thread keeps startup from waiting on the network.
 */
package org.renterio.ecm.rcp.internal.collab;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IStartup;
import org.renterio.ecm.rcp.collab.CollabPlugin;

/**
 * Asynchronously start collaboration connection when UI is started.
 *
 */
public class UIStart implements IStartup {

    public void earlyStartup() {
        if (CollabPlugin.getDefault().getPreferenceStore().getBoolean(
                "joinOnStart")
                && CollaborationManager.hasValidConfiguration()) {
            Job job = new Job("Collaboration connect") {
                @Override
                protected IStatus run(IProgressMonitor monitor) {
                    try {
                        // start connection
                        CollaborationManager.getDefault().checkConnected();
                    } catch (CoreException e) {
                        // The failure is logged and also returned as the job's result status.
                        CollabPlugin.log(e.getStatus());
                        return e.getStatus();
                    }
                    return Status.OK_STATUS;
                }
            };
            // A system job does not show in progress views, and INTERACTIVE priority runs it ahead
            // of lower-priority jobs.
            job.setSystem(true);
            job.setPriority(Job.INTERACTIVE);
            job.schedule();
        }
    }
}
