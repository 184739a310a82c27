/*
 * Stand-in for the HTML composer of org.eclipsian (not served): an action that runs one composer
 * command; its checked (check-box actions) and enabled states follow the caret.
 */
package org.eclipsian.composer.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;
import org.eclipsian.swt.composer.HyperComposer;

public class SimpleAction extends Action implements ISelectionChangedListener {

    private final IHTMLEditor editor;

    private final String command;

    public SimpleAction(IHTMLEditor editor, String text, String definitionId, int style,
            ImageDescriptor image, String command) {
        super(text, style);
        this.editor = editor;
        this.command = command;
        setActionDefinitionId(definitionId);
        setImageDescriptor(image);
    }

    public SimpleAction(IHTMLEditor editor, String text, int style, ImageDescriptor image, String command) {
        this(editor, text, null, style, image, command);
    }

    public SimpleAction(IHTMLEditor editor, String text, ImageDescriptor image, String command) {
        this(editor, text, null, AS_PUSH_BUTTON, image, command);
    }

    public SimpleAction(IHTMLEditor editor, String text, String definitionId, ImageDescriptor image,
            String command) {
        this(editor, text, definitionId, AS_PUSH_BUTTON, image, command);
    }

    public SimpleAction(IHTMLEditor editor, String text, String definitionId, String command) {
        this(editor, text, definitionId, AS_PUSH_BUTTON, null, command);
    }

    public SimpleAction(IHTMLEditor editor, String command) {
        this(editor, null, null, AS_PUSH_BUTTON, null, command);
    }

    @Override
    public void run() {
        editor.execCommand(command);
    }

    public void selectionChanged(SelectionChangedEvent event) {
        HyperComposer composer = (HyperComposer) editor.getControl();
        setEnabled(composer.queryCommandEnabled(command));
        if (getStyle() == AS_CHECK_BOX) {
            setChecked(composer.queryCommandState(command));
        }
    }
}
