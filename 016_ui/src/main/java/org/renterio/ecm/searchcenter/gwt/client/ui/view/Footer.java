/*
 * Footer view whose widget is an empty, centered label, registered under the view name footer.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.view;

import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;

import org.renterio.ecm.gwt.ui.client.base.SmartView;

public class Footer extends SmartView {

	public Footer() {
		super("footer");
	}

	@Override
	protected Widget createWidget() {
		Canvas canvas = new Label("");
		canvas.setAlign(Alignment.CENTER);
		return canvas;
	}

}
