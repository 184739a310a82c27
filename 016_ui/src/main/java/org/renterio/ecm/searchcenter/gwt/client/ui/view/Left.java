/*
 * Left view whose widget is a centered label reading Left, registered under the view name left.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.view;

import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;

import org.renterio.ecm.gwt.ui.client.base.SmartView;

public class Left extends SmartView {

	public Left() {
		super("left");
	}

	@Override
	protected Widget createWidget() {
		Canvas canvas = new Label("Left");
		canvas.setAlign(Alignment.CENTER);
		return canvas;
	}

}
