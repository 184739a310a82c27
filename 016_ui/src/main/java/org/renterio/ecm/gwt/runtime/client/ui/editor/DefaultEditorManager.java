package org.renterio.ecm.gwt.runtime.client.ui.editor;

import java.util.ArrayList;
import java.util.List;

import org.renterio.ecm.gwt.runtime.client.ui.View;

/**
 * Opens each input in the view of the first registered editor that accepts it, in its container.
 */
public class DefaultEditorManager {

    protected EditorContainer container;

    protected final List<Editor> editors = new ArrayList<Editor>();

    protected View activeView;

    public void addEditor(Editor editor) {
        editors.add(editor);
    }

    /**
     * False when no editor accepts the input.
     */
    public boolean openEditor(Object input) {
        for (Editor editor : editors) {
            if (editor.acceptInput(input)) {
                View view = editor.getView();
                view.setInput(input);
                container.openView(view);
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the container when a view becomes the active one.
     */
    public void viewActivated(View view) {
        activeView = view;
    }

    /**
     * The input of the active view, or null.
     */
    public Object getActiveInput() {
        return activeView == null ? null : activeView.getInput();
    }
}
