/*
 * Stand-in for the HTML composer of org.eclipsian (not served): the words of one locale.
 */
package org.eclipsian.composer.ui.spell;

public interface ISpellDictionary {

    String getLocale();

    boolean isCorrect(String word);

    /**
     * The closest words, nearest first.
     */
    String[] getSuggestions(String word);
}
