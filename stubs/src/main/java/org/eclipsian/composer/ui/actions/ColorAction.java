/*
 * Stand-in for the HTML composer of org.eclipsian (not served): asks for a color and gives it to the
 * selected text (kind 1), the page background (kind 2) or as the text's highlight (kind 3).
 */
package org.eclipsian.composer.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;
import org.eclipsian.swt.composer.HyperComposer;

public class ColorAction extends Action implements ISelectionChangedListener {

    private static final String[] COMMANDS = { null, "foreColor", "backColor", "hiliteColor" };

    private final IHTMLEditor editor;

    private final int kind;

    public ColorAction(IHTMLEditor editor, String text, ImageDescriptor image, int kind) {
        super(text, image);
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void run() {
        RGB rgb = new ColorDialog(editor.getControl().getShell()).open();
        if (rgb != null) {
            ((HyperComposer) editor.getControl()).execCommand(COMMANDS[kind],
                    String.format("#%02x%02x%02x", rgb.red, rgb.green, rgb.blue));
        }
    }

    public void selectionChanged(SelectionChangedEvent event) {
        setEnabled(!event.getSelection().isEmpty());
    }
}
