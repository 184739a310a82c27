package org.renterio.ecm.gwt.runtime.client.ui.editor;

import org.renterio.ecm.gwt.runtime.client.ui.View;

/**
 * Opens views of the inputs it accepts.
 */
public interface Editor {

    boolean acceptInput(Object input);

    View getView();
}
