/*
 * Stand-in for the HTML composer of org.eclipsian (not served): a base dictionary and the words the
 * user added to it (kept for the session).
 */
package org.eclipsian.composer.ui.spell;

import java.util.HashSet;
import java.util.Set;

public class PersonalDictionary implements ISpellDictionary {

    private final BaseDictionary base;

    private final Set<String> words = new HashSet<String>();

    public PersonalDictionary(BaseDictionary base) {
        this.base = base;
    }

    public String getLocale() {
        return base.getLocale();
    }

    public void add(String word) {
        words.add(word);
    }

    public boolean isCorrect(String word) {
        return words.contains(word) || base.isCorrect(word);
    }

    public String[] getSuggestions(String word) {
        return base.getSuggestions(word);
    }
}
