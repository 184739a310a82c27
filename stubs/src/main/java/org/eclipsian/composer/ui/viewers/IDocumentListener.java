/*
 * Stand-in for the HTML composer of org.eclipsian (not served): told when a document's text changes.
 */
package org.eclipsian.composer.ui.viewers;

public interface IDocumentListener {

    void documentChanged(IDocument document);
}
