/*
 * Builds the header as a horizontal row of three parts: an empty left layout, a centered title
 * label taking 70% of the width, and a 15% right layout that holds the save-filter widget at its
 * bottom right.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.view;

import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;

import org.renterio.ecm.gwt.ui.client.base.SmartView;
import org.renterio.ecm.searchcenter.gwt.client.widget.SaveFilterWidget;

public class Header extends SmartView {

	public Header() {
		super("header");
	}

	@Override
	protected Widget createWidget() {
		HLayout layout = new HLayout();
		layout.setWidth("100%");
		Layout leftLayout = new Layout();
		Canvas canvas = new Canvas();
		canvas.setSize("15%", "100%");

		Label label = new Label("Renterio Search Center");
		label.setStyleName("header");
		label.setSize("70%", "100%");
		label.setAlign(Alignment.CENTER);

		Layout rightLayout = new Layout();
		rightLayout.setAlign(Alignment.RIGHT);
		// This overload takes a vertical alignment, so it adds bottom alignment instead of
		// replacing the right alignment set just above.
		rightLayout.setAlign(VerticalAlignment.BOTTOM);
		rightLayout.setSize("15%", "100%");
		rightLayout.addMember(new SaveFilterWidget());

		layout.addMember(leftLayout);
		layout.addMember(label);
		layout.addMember(rightLayout);
		return layout;
	}

}
