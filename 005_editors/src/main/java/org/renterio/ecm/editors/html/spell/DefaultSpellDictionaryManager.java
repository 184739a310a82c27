/*
 * Concrete dictionary manager that ties spell checking to the plugin preference store. The
 * constructor enables checking when the "enableSpellCheck" preference is set, which triggers
 * initDictionaries. That wraps each base dictionary of the editor's spell check manager in a
 * SpellDictionary, registers one select action per locale plus one add-to-dictionary action, and
 * makes the preferred locale current. fillContextMenu and fillSuggestionsContextMenu then read
 * those cached actions, while enable changes and dictionary choices are written back to the
 * preferences.
 */
package org.renterio.ecm.editors.html.spell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipsian.composer.ui.actions.spell.AddToDictionaryAction;
import org.eclipsian.composer.ui.actions.spell.SelectDictionaryAction;
import org.eclipsian.composer.ui.spell.BaseDictionary;
import org.eclipsian.composer.ui.spell.ISpellCheckManager;
import org.eclipsian.composer.ui.spell.ISpellDictionary;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;
import org.renterio.ecm.editors.internal.html.Activator;

/**
 * Manages available dictionaries for a viewer.
 */
public class DefaultSpellDictionaryManager extends AbstractSpellDictionaryManager
{

    /**
     * Filled once by initDictionaries; whether it is empty also serves as the already-loaded
     * marker.
     */
    private List<SpellDictionary> dictionaries = new ArrayList<SpellDictionary>();

    /**
     * Keys are "spellDictionary." plus a locale, for example "spellDictionary.en_US", and
     * "addToDictionary".
     */
    private Map<String, IAction> actions = new HashMap<String, IAction>();

    public DefaultSpellDictionaryManager(IHTMLEditor editor)
    {
        super(editor);
        if (Activator.getDefault().getPreferenceStore().getBoolean(
                "enableSpellCheck"))
        {
            // Calls the base version so the constructor does not write the preference back.
            // initDictionaries still runs here, after the field initializers, so the list and map
            // already exist.
            super.enableSpellCheck(true);
        }
    }

    @Override
    protected void initDictionaries()
    {
        // The body runs only the first time; later enables reuse the cached dictionaries. If the
        // manager offers no base dictionaries the list stays empty, and the scan repeats on the
        // next enable.
        if (dictionaries.isEmpty())
        {
            ISpellCheckManager manager = viewer.getSpellCheckManager();
            String dfd = Activator.getDefault().getPreferenceStore().getString("defaultSpellDictionary");
            // An unset or empty preference falls back to the locale of whatever dictionary is
            // already current; if none is current, dfd keeps the value that was read.
            if (dfd == null || dfd.length() == 0)
            {
                ISpellDictionary dd = manager.getCurrentDictionary();
                if (dd != null)
                {
                    dfd = dd.getLocale();
                }
            }

            for (BaseDictionary dic : manager.getBaseDictionaries())
            {
                String loc = dic.getLocale();
                SpellDictionary spellDict = new SpellDictionary(dic);
                dictionaries.add(spellDict);
                SelectDictionaryAction sda = new SelectDictionaryAction(viewer,
                        spellDict) {
                    @Override
                    public void run()
                    {
                        // Choosing a dictionary from the menu also stores its locale as the
                        // default, so the next load selects it again.
                        super.run();
                        Activator.getDefault().getPreferenceStore().setValue(
                                "defaultSpellDictionary",
                                getDictionary().getLocale());
                    }
                };
                // A later dictionary with the same locale replaces the earlier one's action under
                // this key.
                actions.put("spellDictionary." + loc, sda);
                // If several dictionaries match, the last one matched stays current.
                if (loc.equals(dfd))
                {
                    manager.setCurrentDictionary(spellDict);
                }
            }

            AddToDictionaryAction add = new AddToDictionaryAction(viewer,
                    "Add To Dictionary");
            actions.put("addToDictionary", add);
        }
    }

    @Override
    protected void fillContextMenu(IMenuManager manager)
    {
        // add a selection action for each loaded dictionary
        for (Iterator it = dictionaries.iterator(); it.hasNext();)
        {
            SpellDictionary dic = (SpellDictionary) it.next();
            SelectDictionaryAction action = (SelectDictionaryAction) actions.get("spellDictionary."
                    + dic.getLocale());
            // Dictionaries without a registered action are skipped; update refreshes the action's
            // state before it is shown.
            if (action != null)
            {
                action.update();
                manager.add(action);
            }
        }
    }

    @Override
    public void fillSuggestionsContextMenu(IMenuManager menuManager)
    {
        ISpellCheckManager manager = viewer.getSpellCheckManager();
        if (manager.hasCurrentMisspelledWord())
        {
            // The add action goes ahead of the suggestions, followed by a separator, and only when
            // a misspelled word is current; it exists only after initDictionaries has run.
            menuManager.add(actions.get("addToDictionary"));
            menuManager.add(new Separator());
        }
        super.fillSuggestionsContextMenu(menuManager);
    }

    @Override
    public void enableSpellCheck(boolean show)
    {
        super.enableSpellCheck(show);
        // Persisting the flag makes the next manager constructed start in the same state.
        Activator.getDefault().getPreferenceStore().setValue(
                "enableSpellCheck", show);
    }

}
