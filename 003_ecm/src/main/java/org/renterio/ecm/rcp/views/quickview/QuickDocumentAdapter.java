/*
 * Turns a DocumentModel into a list of Field rows for the quick view table. getChildren always
 * adds Title (the document name) and Type, then adds details that depend on the type. Pictures
 * contribute filename and size from their original view. Files contribute filename, cached file
 * size, blob mime type and, for names ending in jpg, metadata read from the cached image. The
 * document row itself has no text or styling and is always reported as having children.
 */
package org.renterio.ecm.rcp.views.quickview;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.renterio.eclipse.ui.views.ItemAdapter;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.AbstractBlob;
import org.renterio.ecm.platform.picture.api.PictureView;
import org.renterio.ecm.platform.picture.api.adapters.MultiviewPicture;
import org.renterio.ecm.utils.FileCache;
import org.renterio.ecm.utils.LocalImageUtils;

public class QuickDocumentAdapter implements ItemAdapter {

    public Object[] getChildren(Object object) {

        // Non-document input fails here with a ClassCastException.
        DocumentModel doc = (DocumentModel) object;
        Vector<Field> fields = new Vector<Field>();

        // The Title row shows the document name, not a title property.
        String title = doc.getName();
        fields.add(new Field("Title", title));

        String ctype = doc.getType();
        fields.add(new Field("Type", ctype));

        if ("Picture".equals(ctype)) {
            // The picture adapter is assumed to exist. If the original view is missing, the
            // filename and dimension rows are skipped.
            MultiviewPicture picture = (MultiviewPicture) doc.getAdapter(MultiviewPicture.class);
            PictureView pv = picture.getView("original");
            if (pv != null) {
                fields.add(new Field("Filename", pv.getFilename()));
                fields.add(new Field("Dimension",
                        pv.getWidth() + " x " + pv.getHeight()));
            }
        }

        if ("File".equals(ctype)) {
            String filename = (String) doc.getProperty("file", "filename");
            fields.add(new Field("Filename", filename));

            // The size row, in bytes as given by File.length, appears only when a cached copy
            // exists.
            File cacheFile = FileCache.getCachedFile(doc);
            if (cacheFile != null) {
                fields.add(new Field("Size", "" + cacheFile.length()));
            }

            AbstractBlob content = (AbstractBlob) doc.getProperty("file",
                    "content");
            if (content != null) {
                String mimeType = content.getMimeType();
                fields.add(new Field("Mimetype", mimeType));
            }

            // The match ignores case, so "photo.JPG" matches while "photo.jpeg" does not. Any
            // exception while reading metadata is printed, and rows added before it are kept.
            if (filename != null && filename.toLowerCase().endsWith("jpg")) {
                try {
                    Map<String, Object> metadata = LocalImageUtils.getImageMetadata(cacheFile);
                    Integer width = (Integer) metadata.get("width");
                    Integer height = (Integer) metadata.get("height");
                    // A missing dimension becomes 0, so a height-only result shows, for example,
                    // "0 x 480".
                    if (width == null) {
                        width = 0;
                    }

                    if (height == null) {
                        height = 0;
                    }
                    fields.add(new Field("Dimension", width + " x "
                            + height));

                    // Camera and Taken default to "Unknown" when the metadata lacks those keys.
                    String camera = "Unknown";
                    if (metadata.containsKey("equipment")) {
                        camera = (String) metadata.get("equipment");
                    }
                    fields.add(new Field("Camera", camera));

                    String taken = "Unknown";
                    if (metadata.containsKey("originalDate")) {
                        taken = ((Date) metadata.get("originalDate")).toString();
                    }
                    fields.add(new Field("Taken", taken));

                  } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Rows keep insertion order: Title, Type, then the rows that depend on the type.
        return fields.toArray();
    }

    public Color getColor(Object object) {
        return null;
    }

    public Font getFont(Object object) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object, String column) {
        return null;
    }

    public Object getParent(Object object) {
        return null;
    }

    public String getText(Object object) {
        return null;
    }

    public String getText(Object object, String column) {
        return null;
    }

    /**
     * Always true, so a document row is treated as expandable even if only the Title and Type rows
     * result.
     */
    public boolean hasChildren(Object object) {
        return true;
    }

    public boolean isContainer(Object object) {
        return true;
    }

    public Color getBackground(Object element, String columnId) {
        return null;
    }

    public Font getFont(Object element, String columnId) {
        return null;
    }

    public Color getForeground(Object element, String columnId) {
        return null;
    }

}
