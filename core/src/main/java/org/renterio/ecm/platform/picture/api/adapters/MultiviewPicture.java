package org.renterio.ecm.platform.picture.api.adapters;

import java.util.List;
import java.util.Map;

import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.platform.picture.api.PictureView;

/**
 * A Picture document as the set of its views (its picture:views).
 */
public class MultiviewPicture {

    protected final DocumentModel doc;

    public MultiviewPicture(DocumentModel doc) {
        this.doc = doc;
    }

    /**
     * The view with this title; null when there is none.
     */
    public PictureView getView(String title) {
        Object views = doc.getProperty("picture", "views");
        if (views instanceof List) {
            for (Object view : (List<?>) views) {
                PictureView pictureView = new PictureView((Map<String, ?>) view);
                if (title.equals(pictureView.getTitle())) {
                    return pictureView;
                }
            }
        }
        return null;
    }
}
