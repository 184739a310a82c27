/*
 * Stand-in for the HTML composer of org.eclipsian (not served): inserts a new element after the
 * paragraph holding the caret.
 */
package org.eclipsian.composer.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;
import org.eclipsian.swt.composer.HyperComposer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InsertElementAction extends Action {

    private final IHTMLEditor editor;

    private final String tag;

    public InsertElementAction(IHTMLEditor editor, String tag, String text, ImageDescriptor image) {
        super(text, image);
        this.editor = editor;
        this.tag = tag;
    }

    @Override
    public void run() {
        ((HyperComposer) editor.getControl()).insert(createElement(editor.getDOM()));
    }

    /**
     * The element to insert, made by the document.
     */
    protected Element createElement(Document document) {
        return document.createElement(tag);
    }
}
