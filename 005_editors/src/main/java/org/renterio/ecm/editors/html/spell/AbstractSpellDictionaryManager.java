/*
 * Base for per-editor spell-check dictionary handling, holding the editor, an enabled flag and a
 * context menu. enableSpellCheck switches checking in the editor's spell check manager and, when
 * turning it on, asks the subclass to load dictionaries through initDictionaries. The menu made by
 * createMenuManager is emptied and refilled through fillContextMenu each time it is shown.
 * fillSuggestionsContextMenu adds one replacement action per suggestion for the current misspelled
 * word.
 */
package org.renterio.ecm.editors.html.spell;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipsian.composer.ui.actions.spell.SpellReplaceAction;
import org.eclipsian.composer.ui.spell.ISpellCheckManager;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;

/**
 * Manages available dictionaries for a viewer.
 */
public abstract class AbstractSpellDictionaryManager
{
    private MenuManager menuManager;
    protected boolean enabled;
    protected IHTMLEditor viewer;

    protected AbstractSpellDictionaryManager(IHTMLEditor editor)
    {
        this.viewer = editor;
    }

    public IMenuManager getMenuManager()
    {
        return menuManager;
    }

    /**
     * Disposes any earlier menu first so each instance keeps a single live menu manager; anyone
     * still holding the old one holds a disposed menu.
     */
    public IMenuManager createMenuManager(String menuName)
    {
        if (menuManager != null)
        {
            menuManager.dispose();
            menuManager = null;
        }
        menuManager = new MenuManager(menuName);
        // to ensure actions are flushed
        menuManager.setRemoveAllWhenShown(true);
        // This listener is the only thing that fills the menu, so subclasses put entries in it by
        // overriding fillContextMenu.
        menuManager.addMenuListener(new IMenuListener() {

            public void menuAboutToShow(IMenuManager manager)
            {
                fillContextMenu(manager);
            }

        });
        return menuManager;
    }

    public void dispose()
    {
        if (menuManager != null)
        {
            menuManager.dispose();
            menuManager = null;
        }
    }

    /**
     * Empty hook; without an override the menu is shown with no entries.
     */
    protected void fillContextMenu(IMenuManager manager)
    {
    }

    /**
     * Loads the dictionaries. Called whenever spell checking gets enabled.
     */
    protected abstract void initDictionaries();

    /**
     * Enables or disables spell checking. Loads the dictionaries when enabled.
     */
    public void enableSpellCheck(boolean show)
    {
        // The flag is set before initDictionaries runs, so subclass code called from there already
        // sees the new state.
        this.enabled = show;
        viewer.getSpellCheckManager().setEnabled(show);
        if (show)
        {
            initDictionaries();
        }
    }

    public boolean isSpellCheckEnabled()
    {
        return enabled;
    }

    /**
     * The parameter shadows the menuManager field, so suggestions go to the menu passed in, not
     * the one from createMenuManager. Nothing is added when no misspelled word is current or it
     * has no suggestions.
     */
    public void fillSuggestionsContextMenu(IMenuManager menuManager)
    {
        ISpellCheckManager manager = viewer.getSpellCheckManager();
        if (manager.hasCurrentMisspelledWord())
        {
            String word = manager.getCurrentMisspelledWord();
            String[] corrects = manager.getSuggestions(word);
            if (corrects.length > 0)
            {
                for (int i = 0; i<corrects.length; i++)
                {
                    menuManager.add(new SpellReplaceAction(viewer, corrects[i]));
                }
            }
        }
    }

}
