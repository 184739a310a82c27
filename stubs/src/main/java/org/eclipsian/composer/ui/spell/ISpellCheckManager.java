/*
 * Stand-in for the HTML composer of org.eclipsian (not served): spell checking of an HTML viewer's
 * text against the current dictionary; the current misspelled word is the word at the caret.
 */
package org.eclipsian.composer.ui.spell;

import java.util.List;

public interface ISpellCheckManager {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    boolean hasCurrentMisspelledWord();

    String getCurrentMisspelledWord();

    String[] getSuggestions(String word);

    ISpellDictionary getCurrentDictionary();

    void setCurrentDictionary(ISpellDictionary dictionary);

    List<BaseDictionary> getBaseDictionaries();
}
