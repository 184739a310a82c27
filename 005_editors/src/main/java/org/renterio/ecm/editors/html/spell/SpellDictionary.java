/*
 * Thin subclass that wraps a base dictionary as a personal dictionary through the inherited
 * constructor.
 */
package org.renterio.ecm.editors.html.spell;

import org.eclipsian.composer.ui.spell.BaseDictionary;
import org.eclipsian.composer.ui.spell.PersonalDictionary;

/**
 * Stores user dictionaries.
 */
public class SpellDictionary extends PersonalDictionary
{

    public SpellDictionary(BaseDictionary base)
    {
        super(base);
    }

}
