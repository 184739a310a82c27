package org.renterio.ecm.gwt.runtime.client.ui;

import com.google.gwt.user.client.ui.Widget;

/**
 * Something shown on the page as a widget.
 */
public interface Drawable {

    Widget getWidget();
}
