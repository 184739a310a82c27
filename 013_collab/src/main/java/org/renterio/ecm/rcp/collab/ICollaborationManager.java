package org.renterio.ecm.rcp.collab;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ecf.core.IContainer;
import org.eclipse.ecf.core.identity.ID;
import org.renterio.ecm.rcp.collab.editor.ISharedDocument;

/**
 * The collaboration connection: the documents edited (published) by the connected clients, and the
 * documents shared with participants.
 */
public interface ICollaborationManager {

    boolean isConnected();

    IContainer getContainer() throws CoreException;

    boolean isPublished(String documentId) throws CoreException;

    boolean publish(String documentId) throws CoreException;

    boolean unpublish(String documentId) throws CoreException;

    ID[] getPublishers(String documentId) throws CoreException;

    /**
     * Shares the document with the participant, null when it cannot be shared.
     */
    ISharedDocument share(String documentId, ID participantID) throws CoreException;

    /**
     * The document shared by its publisher, once the publisher accepts the participation; null
     * otherwise.
     */
    ISharedDocument subscribe(String documentId, ID participantID) throws CoreException;
}
