package org.renterio.ecm.platform.picture.api;

import java.util.Map;

/**
 * One view of a picture (e.g. "original", "medium"): a map of the picture:views list with the
 * keys title, filename, width, height and content.
 */
public class PictureView {

    protected final Map<String, ?> view;

    public PictureView(Map<String, ?> view) {
        this.view = view;
    }

    public String getTitle() {
        return (String) view.get("title");
    }

    public String getFilename() {
        return (String) view.get("filename");
    }

    public Object getWidth() {
        return view.get("width");
    }

    public Object getHeight() {
        return view.get("height");
    }

    public Object getContent() {
        return view.get("content");
    }
}
