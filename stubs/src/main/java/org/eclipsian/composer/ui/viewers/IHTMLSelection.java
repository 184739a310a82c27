/*
 * Stand-in for the HTML composer of org.eclipsian (not served): the selection of an HTML viewer.
 */
package org.eclipsian.composer.ui.viewers;

import org.eclipse.jface.viewers.ISelection;
import org.w3c.dom.Element;

public interface IHTMLSelection extends ISelection {

    /**
     * The element holding the caret.
     */
    Element getContainer();
}
