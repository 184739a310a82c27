/*
 * Adds editor navigation to the folder viewer of a DocumentViewPage: opening an item opens that
 * document in the page's editor, and releasing Backspace in the viewer moves the editor up one
 * level. The manager registers itself as key listener when it creates the viewer and removes
 * itself on dispose.
 */
package org.renterio.ecm.rcp.editors.pages;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.renterio.ecm.core.api.DocumentModel;

public class EditFolderViewerManager extends FolderViewerManager implements
        KeyListener {

    DocumentViewPage page;

    public EditFolderViewerManager(DocumentViewPage page) {
        this.page = page;
    }

    @Override
    public void openInEditor(Object obj) {
        // Elements are expected to be DocumentModel; any other type throws ClassCastException.
        DocumentModel doc = (DocumentModel) obj;
        page.getEditor().open(doc);
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        // Backspace is acted on when the key is released.
        if (e.character == SWT.BS) {
            page.getEditor().goUp();
        }
    }

    @Override
    public StructuredViewer createViewer(Composite parent) {
        StructuredViewer view = super.createViewer(parent);
        view.getControl().addKeyListener(this);
        return view;
    }

    @Override
    public void dispose() {
        // The listener is removed only when a viewer exists, before the superclass disposes it.
        if (viewer != null) {
            viewer.getControl().removeKeyListener(this);
        }
        super.dispose();
    }
}
