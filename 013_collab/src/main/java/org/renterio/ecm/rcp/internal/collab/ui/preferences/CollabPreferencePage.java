package org.renterio.ecm.rcp.internal.collab.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.renterio.ecm.rcp.collab.CollabPlugin;
import org.renterio.ecm.rcp.internal.collab.preferences.PreferenceConstants;

/**
 * This class represents a collab preference page and allows to edit collab
 * preferences.
 */
public class CollabPreferencePage extends FieldEditorPreferencePage implements
        IWorkbenchPreferencePage {

    /**
     * Creates the collab preference page backed by the plugin preference store.
     */
    public CollabPreferencePage() {
        super(GRID);
        // The store is set in the constructor so it is in place before the field editors are
        // created and load their values.
        setPreferenceStore(CollabPlugin.getDefault().getPreferenceStore());
        setDescription("Collaboration preferences");
    }

    /**
     * Creates the field editors. Field editors are abstractions of the common
     * GUI blocks needed to manipulate various types of preferences. Each field
     * editor knows how to save and restore itself.
     */
    public void createFieldEditors() {
        // Editors write to the store only on OK or Apply, and Restore Defaults reloads the
        // initializer's values. Container type and participate have no editor here.
        addField(new StringFieldEditor(PreferenceConstants.P_USERID,
                "User ID:", getFieldEditorParent()));
        StringFieldEditor password = new StringFieldEditor(PreferenceConstants.P_PASSWORD,
                "Password:", getFieldEditorParent());
        password.getTextControl(getFieldEditorParent()).setEchoChar('*');
        addField(password);
        addField(new StringFieldEditor(PreferenceConstants.P_GROUPCHANNEL,
                "Group channel:", getFieldEditorParent()));
        // The boolean editor matches the boolean default set for this key.
        addField(new BooleanFieldEditor(PreferenceConstants.P_JOINONSTART,
                "Join on start", getFieldEditorParent()));
    }

    /**
     * @see IWorkbenchPreferencePage#init(IWorkbench)
     */
    public void init(IWorkbench workbench) {
    }

}
