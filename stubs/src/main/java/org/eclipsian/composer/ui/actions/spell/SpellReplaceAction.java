/*
 * Stand-in for the HTML composer of org.eclipsian (not served): replaces the word at the caret by a
 * suggestion.
 */
package org.eclipsian.composer.ui.actions.spell;

import org.eclipse.jface.action.Action;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;
import org.eclipsian.swt.composer.HyperComposer;

public class SpellReplaceAction extends Action {

    private final IHTMLEditor editor;

    private final String word;

    public SpellReplaceAction(IHTMLEditor editor, String word) {
        super(word);
        this.editor = editor;
        this.word = word;
    }

    @Override
    public void run() {
        ((HyperComposer) editor.getControl()).replaceWord(word);
    }
}
