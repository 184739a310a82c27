/*
 * Stand-in for the HTML composer of org.eclipsian (not served): makes a dictionary the current one.
 */
package org.eclipsian.composer.ui.actions.spell;

import java.util.Locale;

import org.eclipse.jface.action.Action;
import org.eclipsian.composer.ui.spell.ISpellDictionary;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;

public class SelectDictionaryAction extends Action {

    private final IHTMLEditor editor;

    private final ISpellDictionary dictionary;

    public SelectDictionaryAction(IHTMLEditor editor, ISpellDictionary dictionary) {
        super(Locale.forLanguageTag(dictionary.getLocale().replace('_', '-')).getDisplayName(), AS_RADIO_BUTTON);
        this.editor = editor;
        this.dictionary = dictionary;
    }

    public ISpellDictionary getDictionary() {
        return dictionary;
    }

    /**
     * Checked while the dictionary is the current one.
     */
    public void update() {
        setChecked(editor.getSpellCheckManager().getCurrentDictionary() == dictionary);
    }

    @Override
    public void run() {
        editor.getSpellCheckManager().setCurrentDictionary(dictionary);
    }
}
