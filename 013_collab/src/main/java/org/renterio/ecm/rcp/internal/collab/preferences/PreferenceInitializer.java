package org.renterio.ecm.rcp.internal.collab.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.renterio.ecm.rcp.collab.CollabPlugin;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {
    /*
     * (non-Javadoc)
     *
     * @see
     * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#
     * initializeDefaultPreferences()
     */
    @Override
	public void initializeDefaultPreferences() {
        // These are defaults in the same store the preference page edits; values the user has
        // saved take precedence over them.
        final IPreferenceStore store = CollabPlugin.getDefault()
                .getPreferenceStore();
        // Container type has a default but no editor on the page, so it stays at this value unless
        // set in the store directly. It is the type of the default user ID's server.
        store.setDefault(PreferenceConstants.P_CONTAINERTYPE, "ecf.generic.client");
        store.setDefault(PreferenceConstants.P_USERID, "ecftcp://localhost:3282/server");
        store.setDefault(PreferenceConstants.P_PASSWORD, "");
        store.setDefault(PreferenceConstants.P_GROUPCHANNEL, "collab");
        store.setDefault(PreferenceConstants.P_JOINONSTART, false);
    }
}
