/*
 * Stand-in for the HTML composer of org.eclipsian (not served): turns spell checking on and off.
 */
package org.eclipsian.composer.ui.actions.spell;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;

public class SpellCheckAction extends Action {

    private final IHTMLEditor editor;

    public SpellCheckAction(IHTMLEditor editor, String text, ImageDescriptor image) {
        super(text, AS_CHECK_BOX);
        this.editor = editor;
        setImageDescriptor(image);
    }

    /**
     * Checked while spell checking is on.
     */
    public void update() {
        setChecked(editor.getSpellCheckManager().isEnabled());
    }

    @Override
    public void run() {
        editor.getSpellCheckManager().setEnabled(isChecked());
    }
}
