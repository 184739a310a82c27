/*
 * Shows the two collaboration prompts on the workbench display thread and returns the result to
 * the calling thread. Each method runs its dialog inside syncExec, which blocks the caller until
 * the dialog closes. The result comes out through a one-element array because the anonymous
 * Runnable can only capture final locals.
 */
package org.renterio.ecm.rcp.internal.collab;

import java.text.MessageFormat;

import org.eclipse.ecf.core.identity.ID;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.ui.PlatformUI;
import org.renterio.ecm.rcp.collab.CollabPlugin;

public class CollaborationManagerUI {

    public static int requestDocumentParticipation(final String documentId,
            final ID[] publishers) {
        // Returned as it stands only if the Runnable never assigns a result.
        final int[] returnCode = { 1 };
        PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
            public void run() {
                // Only the first publisher is named in the message, so publishers must hold at
                // least one element.
                MessageDialogWithToggle toggle = new MessageDialogWithToggle(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                        "Collaboration",
                        null,
                        MessageFormat.format(
                                "Document {0} is currently edited by {1}.\nDo you want to request participation from {1}?",
                                documentId, publishers[0].toString()),
                        MessageDialog.INFORMATION,
                        new String[] { IDialogConstants.YES_LABEL,
                                IDialogConstants.NO_LABEL,
                                IDialogConstants.CANCEL_LABEL }, 0,
                        "Always perform this action", false);
                // The "Always perform this action" toggle is stored under the "participate" key in
                // the plugin's preference store.
                toggle.setPrefKey("participate");
                toggle.setPrefStore(CollabPlugin.getDefault().getPreferenceStore());
                returnCode[0] = toggle.open();
            }
        });
        return returnCode[0];
    }

    public static int acceptDocumentParticipation(final String documentId,
            final ID participantID) {
        // The deny code below stands if the dialog never sets a value.
        final int[] returnCode = { IDialogConstants.NO_ID };
        PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
            public void run() {
                // Button index 0 (Yes) is the default button; participant ID is placeholder {0}
                // and appears twice in the message.
                MessageDialog dialog = new MessageDialog(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                        "Collaboration",
                        null,
                        MessageFormat.format(
                                "User {0} wants to participate in editing {1}.\nDo you want to accept participation with {0}?",
                                participantID.toString(), documentId),
                        MessageDialog.INFORMATION, new String[] {
                                IDialogConstants.YES_LABEL,
                                IDialogConstants.NO_LABEL, "Leave me alone" }, 0);
                returnCode[0] = dialog.open();
                // Turns button indices into result codes: Yes becomes YES_ID, No and Leave me alone
                // become NO_ID. Any other result is returned unchanged.
                if (returnCode[0] == 0) {
                    // accept
                    returnCode[0] = IDialogConstants.YES_ID;
                } else if (returnCode[0] == 1 || returnCode[0] == 2) {
                    // deny
                    returnCode[0] = IDialogConstants.NO_ID;
                }
            }
        });
        return returnCode[0];
    }

}
