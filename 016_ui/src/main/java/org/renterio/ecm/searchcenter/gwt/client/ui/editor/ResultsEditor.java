/*
 * Editor that claims only FilterSet inputs and supplies a ResultsView to show their search
 * results.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.editor;

import org.renterio.ecm.gwt.runtime.client.ui.View;
import org.renterio.ecm.gwt.runtime.client.ui.editor.Editor;
import org.renterio.ecm.searchcenter.gwt.client.model.FilterSet;
import org.renterio.ecm.searchcenter.gwt.client.ui.view.ResultsView;

public class ResultsEditor implements Editor {

    @Override
    public boolean acceptInput(Object input) {
        return input instanceof FilterSet;
    }

    @Override
    public View getView() {
        // Builds a fresh view on each call, so callers never share view state.
        return new ResultsView();
    }

}
