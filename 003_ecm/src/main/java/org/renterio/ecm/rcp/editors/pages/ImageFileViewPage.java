/*
 * Editor page that decodes the document's file content into an SWT image and shows it in a label.
 * The image is decoded once, when the page's controls are built. The page has nothing to save, and
 * it frees the image on dispose.
 */
package org.renterio.ecm.rcp.editors.pages;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.core.api.Blob;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.rcp.editors.DocumentPage;

/**
 * Shows the image of a File document (its file:content).
 */
public class ImageFileViewPage extends DocumentPage {

    private Image image;

    @Override
    public String getName() {
        return Messages.ImageFileViewPage_name;
    }

    @Override
    public boolean accept(DocumentModel doc) {
        // This only checks that content exists, not that it is an image; content that is not an
        // image ends in the error label below.
        return doc.getProperty("file", "content") != null;
    }

    @Override
    protected void createPageContent(FormToolkit toolkit, Composite parent) {
        parent.setLayout(new GridLayout());
        // The try-with-resources closes the blob's stream after decoding. A content that is not a
        // Blob throws a ClassCastException here, which the RuntimeException branch also catches.
        try (InputStream in = ((Blob) getDocument().getProperty("file", "content")).getStream()) {
            image = new Image(parent.getDisplay(), in);
            toolkit.createLabel(parent, "", SWT.NONE).setImage(image);
        } catch (IOException | RuntimeException e) {
            toolkit.createLabel(parent, "The image cannot be read: " + e.getMessage());
        }
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
    }

    @Override
    public void setFocus() {
    }

    @Override
    public void dispose() {
        // image stays null when decoding failed, so only an image that was created is disposed.
        if (image != null) {
            image.dispose();
        }
        super.dispose();
    }
}
