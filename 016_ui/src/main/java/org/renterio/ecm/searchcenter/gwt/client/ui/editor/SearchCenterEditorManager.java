/*
 * Editor manager that hosts editors in a SimpleContainer, which has no visible tab bar, and draws
 * that container's TabSet.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.editor;

import com.smartgwt.client.widgets.tab.TabSet;

import org.renterio.ecm.gwt.runtime.client.ui.Drawable;
import org.renterio.ecm.gwt.runtime.client.ui.editor.DefaultEditorManager;

public class SearchCenterEditorManager extends DefaultEditorManager implements
		Drawable {

	public SearchCenterEditorManager() {
		container = new SimpleContainer();
		container.setSiteEventHandler(this);
	}

	@Override
	public TabSet getWidget() {
		// The cast holds only while container is still the SimpleContainer set in the constructor.
		return ((SimpleContainer) container).getWidget();
	}

}
