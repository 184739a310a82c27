package org.renterio.ecm.rcp.collab.editor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ecf.core.identity.ID;
import org.eclipse.ecf.core.identity.IDFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipsian.composer.ui.viewers.HTMLViewer;
import org.renterio.ecm.rcp.collab.CollabPlugin;
import org.renterio.ecm.rcp.collab.ICollaborationManager;
import org.renterio.ecm.rcp.internal.collab.CollaborationManager;
import org.renterio.ecm.rcp.internal.collab.CollaborationManagerUI;

/**
 * Collaboration on a document opened in an HTML editor, while the collaboration is connected: when
 * another client already edits (publishes) the document, asks whether to participate and, once the
 * publisher accepts, edits the shared document; otherwise publishes the document, so that others may
 * ask to participate.
 */
public class SharedHTMLEditorSupport {

    /**
     * The support of the editor opened last: it answers the participation requests.
     */
    public static SharedHTMLEditorSupport defaultInstance;

    private final HTMLViewer viewer;

    private final String documentId;

    public SharedHTMLEditorSupport(HTMLViewer viewer, String documentId) {
        this.viewer = viewer;
        this.documentId = documentId;
        ICollaborationManager collaboration = CollaborationManager.getDefault();
        if (!collaboration.isConnected()) {
            return;
        }
        defaultInstance = this;
        viewer.getControl().addDisposeListener(e -> {
            if (defaultInstance == this) {
                defaultInstance = null;
            }
            try {
                collaboration.unpublish(documentId);
                // this page's part in the shared document ends
                CollaborationManager.getDefault().getSharedObjectContainer().getSharedObjectManager()
                        .removeSharedObject(IDFactory.getDefault().createStringID(documentId));
            } catch (CoreException error) {
                CollabPlugin.log(error.getStatus());
            }
        });
        new Job("Collaboration on " + documentId) {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                try {
                    if (collaboration.isPublished(documentId) && participate(collaboration.getPublishers(documentId))) {
                        ISharedDocument shared = collaboration.subscribe(documentId, collaboration.getContainer().getID());
                        if (shared != null) {
                            shared.connect(viewer.getDocument());
                            return Status.OK_STATUS;
                        }
                    }
                    collaboration.publish(documentId);
                    return Status.OK_STATUS;
                } catch (CoreException e) {
                    CollabPlugin.log(e.getStatus());
                    return e.getStatus();
                }
            }
        }.schedule();
    }

    /**
     * Whether to ask the publishers for participation: the answer kept with "Always perform this
     * action", else the user's.
     */
    private boolean participate(ID[] publishers) {
        String always = CollabPlugin.getDefault().getPreferenceStore().getString("participate");
        if (MessageDialogWithToggle.ALWAYS.equals(always) || MessageDialogWithToggle.NEVER.equals(always)) {
            return MessageDialogWithToggle.ALWAYS.equals(always);
        }
        return CollaborationManagerUI.requestDocumentParticipation(documentId, publishers) == IDialogConstants.YES_ID;
    }

    /**
     * Shares the document with the participant.
     */
    public boolean initSharedSupport(ID participantID) {
        try {
            ISharedDocument shared = CollaborationManager.getDefault().share(documentId, participantID);
            if (shared != null) {
                shared.connect(viewer.getDocument());
                return true;
            }
        } catch (CoreException e) {
            CollabPlugin.log(e.getStatus());
        }
        return false;
    }
}
