package org.renterio.ecm.rcp.editors;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * A document as the input of the document editor; inputs of the same document are equal, so the
 * document opens once.
 */
public class DocumentEditorInput implements IEditorInput {

    protected final DocumentModel document;

    public DocumentEditorInput(DocumentModel document) {
        this.document = document;
    }

    public DocumentModel getDocument() {
        return document;
    }

    public boolean exists() {
        return false;
    }

    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    /**
     * The document's title, or its name when it has none.
     */
    public String getName() {
        Object title = document.getProperty("dublincore", "title");
        return title != null ? title.toString() : document.getName();
    }

    public IPersistableElement getPersistable() {
        return null;
    }

    public String getToolTipText() {
        return document.getPath().toString();
    }

    public <T> T getAdapter(Class<T> adapter) {
        return adapter.isInstance(document) ? adapter.cast(document) : null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DocumentEditorInput && document.getId() != null
                && document.getId().equals(((DocumentEditorInput) obj).document.getId());
    }

    @Override
    public int hashCode() {
        return document.getId() == null ? 0 : document.getId().hashCode();
    }
}
