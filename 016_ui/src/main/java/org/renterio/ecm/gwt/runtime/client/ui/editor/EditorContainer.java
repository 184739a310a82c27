package org.renterio.ecm.gwt.runtime.client.ui.editor;

import org.renterio.ecm.gwt.runtime.client.ui.View;

/**
 * Where an editor manager shows its views; it tells its site event handler which view is active.
 */
public interface EditorContainer {

    void setSiteEventHandler(DefaultEditorManager handler);

    /**
     * Shows the view and makes it the active one.
     */
    void openView(View view);
}
