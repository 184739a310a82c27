/*
 * Adapts DocumentModel objects for tree and table viewers. Folder questions are answered from the
 * Folderish facet, children are fetched from the server on each call, and the adapter supplies a
 * text and an icon. Parents are not tracked. The per-column and styling methods return null; the
 * folder table's subclass overrides getText(object, column).
 */
package org.renterio.ecm.rcp.views.navigator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.renterio.eclipse.ui.UIActivator;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.eclipse.ui.views.ItemAdapter;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.rcp.Application;

/**
 * Tree adapter for documents: a folder (a Folderish document) shows its children, read through the
 * application's session; a document shows its title, or its name when it has none.
 */
public class DocumentAdapter implements ItemAdapter {

    static boolean isFolder(Object object) {
        // Casts without a check, so every object passed to this adapter must be a DocumentModel.
        return ((DocumentModel) object).hasFacet("Folderish");
    }

    public Object[] getChildren(Object object) {
        try {
            // Makes a round trip to the server each time it is asked; nothing is cached here.
            return Application.getInstance().getSession().getChildren(((DocumentModel) object).getRef()).toArray();
        } catch (Exception e) {
            // Any exception from the session call shows an error and yields no children, so the
            // node looks empty.
            UI.showError(Messages.RepositoryAdapter_FailedGetRootChildrenError, e);
            return new Object[0];
        }
    }

    public Object getParent(Object object) {
        // Always null, so a viewer cannot walk up from a document through this adapter.
        return null;
    }

    public boolean hasChildren(Object object) {
        // Answered from the facet alone, without fetching, so an empty folder still reports
        // children.
        return isFolder(object);
    }

    public boolean isContainer(Object object) {
        return isFolder(object);
    }

    public String getText(Object object) {
        DocumentModel doc = (DocumentModel) object;
        Object title = doc.getProperty("dublincore", "title");
        // Uses the same rule as DocumentEditorInput.getName: the dublincore title, or else the
        // name.
        return title != null ? title.toString() : doc.getName();
    }

    public String getText(Object object, String column) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        // The image key depends only on the facet, so every document that is not a folder gets the
        // File icon.
        return UIActivator.getImageDescriptor(isFolder(object) ? "org.renterio.ecm.types.Folder" : "org.renterio.ecm.types.File");
    }

    public ImageDescriptor getImageDescriptor(Object object, String column) {
        return null;
    }

    public Color getColor(Object object) {
        return null;
    }

    public Font getFont(Object object) {
        return null;
    }

    public Font getFont(Object object, String column) {
        return null;
    }

    public Color getBackground(Object object, String column) {
        return null;
    }

    public Color getForeground(Object object, String column) {
        return null;
    }
}
