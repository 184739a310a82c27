/*
 * Stand-in for the HTML composer of org.eclipsian (not served): HTML text that tells its listeners of
 * each change.
 */
package org.eclipsian.composer.ui.viewers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Document implements IDocument {

    private String text;

    private final List<IDocumentListener> listeners = new CopyOnWriteArrayList<IDocumentListener>();

    public Document() {
        this("");
    }

    public Document(String text) {
        this.text = text;
    }

    public String get() {
        return text;
    }

    public void set(String text) {
        this.text = text;
        for (IDocumentListener listener : listeners) {
            listener.documentChanged(this);
        }
    }

    public void addDocumentListener(IDocumentListener listener) {
        listeners.add(listener);
    }
}
