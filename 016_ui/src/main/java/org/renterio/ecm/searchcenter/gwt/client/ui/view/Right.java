/*
 * Right view whose widget is a centered label reading Right, registered under the view name right.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.view;

import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;

import org.renterio.ecm.gwt.ui.client.base.SmartView;

public class Right extends SmartView {

	public Right() {
		super("right");
	}

	@Override
	protected Widget createWidget() {
		Canvas canvas = new Label("Right");
		canvas.setAlign(Alignment.CENTER);
		return canvas;
	}

}
