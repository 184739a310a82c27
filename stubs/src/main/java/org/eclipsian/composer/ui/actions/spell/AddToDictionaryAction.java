/*
 * Stand-in for the HTML composer of org.eclipsian (not served): adds the current misspelled word to
 * the current dictionary, when that is a personal one.
 */
package org.eclipsian.composer.ui.actions.spell;

import org.eclipse.jface.action.Action;
import org.eclipsian.composer.ui.spell.ISpellCheckManager;
import org.eclipsian.composer.ui.spell.PersonalDictionary;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;

public class AddToDictionaryAction extends Action {

    private final IHTMLEditor editor;

    public AddToDictionaryAction(IHTMLEditor editor, String text) {
        super(text);
        this.editor = editor;
    }

    @Override
    public void run() {
        ISpellCheckManager manager = editor.getSpellCheckManager();
        String word = manager.getCurrentMisspelledWord();
        if (word != null && manager.getCurrentDictionary() instanceof PersonalDictionary) {
            ((PersonalDictionary) manager.getCurrentDictionary()).add(word);
        }
    }
}
