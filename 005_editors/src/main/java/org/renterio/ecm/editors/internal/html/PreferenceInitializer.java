/*
 * Registers the defaults read by DefaultSpellDictionaryManager: spell checking on and "en_US" as
 * the preferred dictionary locale. Defaults apply only where no value is stored, so later user
 * choices take precedence.
 */
package org.renterio.ecm.editors.internal.html;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer
{

    /**
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences()
    {
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        store.setDefault("enableSpellCheck", true);
        store.setDefault("defaultSpellDictionary", "en_US");
    }

}
