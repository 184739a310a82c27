/*
 * Stand-in for the HTML composer of org.eclipsian (not served): the HTML text an HTML viewer edits.
 */
package org.eclipsian.composer.ui.viewers;

public interface IDocument {

    String get();

    void set(String text);

    void addDocumentListener(IDocumentListener listener);
}
