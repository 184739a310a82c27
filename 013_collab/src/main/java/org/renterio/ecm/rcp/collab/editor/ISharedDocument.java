package org.renterio.ecm.rcp.collab.editor;

import org.eclipsian.composer.ui.viewers.IDocument;

/**
 * A document edited by several clients: each change of one copy goes to the others.
 */
public interface ISharedDocument {

    /**
     * Binds the local copy: its changes are sent, the others' are set into it.
     */
    void connect(IDocument document);
}
