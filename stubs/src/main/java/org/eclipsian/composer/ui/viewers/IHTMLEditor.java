/*
 * Stand-in for the HTML composer of org.eclipsian (not served): what the composer's actions need of
 * the editor they act on.
 */
package org.eclipsian.composer.ui.viewers;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipsian.composer.ui.spell.ISpellCheckManager;
import org.w3c.dom.html.HTMLDocument;

public interface IHTMLEditor {

    /**
     * The composer (a HyperComposer).
     */
    Control getControl();

    ISelection getSelection();

    HTMLDocument getDOM();

    void execCommand(String command);

    ISpellCheckManager getSpellCheckManager();
}
