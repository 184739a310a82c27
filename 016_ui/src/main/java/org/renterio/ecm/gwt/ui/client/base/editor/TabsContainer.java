/*
 * Keeps the views list and the TabSet's tabs in step, one tab per view in the same order, so a
 * tab's index picks its view from the list. When the editor manager has been set, it is told of
 * each activation, from a tab click or from openView.
 */
package org.renterio.ecm.gwt.ui.client.base.editor;

import java.util.ArrayList;
import java.util.List;

import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import org.renterio.ecm.gwt.runtime.client.ui.View;
import org.renterio.ecm.gwt.runtime.client.ui.editor.DefaultEditorManager;
import org.renterio.ecm.gwt.runtime.client.ui.editor.EditorContainer;

/**
 * Shows each view in a tab of a TabSet; selecting a tab makes its view the active one.
 */
public class TabsContainer implements EditorContainer {

    protected TabSet tabs = new TabSet();

    /**
     * Index i holds the view of tab i. Within this class only openView adds to it, and it adds one
     * view for each tab.
     */
    protected final List<View> views = new ArrayList<View>();

    protected DefaultEditorManager handler;

    public TabsContainer() {
        tabs.setWidth100();
        tabs.setHeight100();
        tabs.addTabSelectedHandler(new TabSelectedHandler() {
            public void onTabSelected(TabSelectedEvent event) {
                if (handler != null) {
                    // getTabNum is used directly as an index into views, which relies on every tab
                    // having been added through openView.
                    handler.viewActivated(views.get(event.getTabNum()));
                }
            }
        });
    }

    public void setSiteEventHandler(DefaultEditorManager handler) {
        this.handler = handler;
    }

    public void openView(View view) {
        views.add(view);
        Tab tab = new Tab(view.getName());
        // The cast holds only for views whose widget is a SmartGWT Canvas; any other widget throws
        // ClassCastException here.
        tab.setPane((Canvas) view.getWidget());
        tabs.addTab(tab);
        // The new tab is the last one, at index size - 1; for example, index 2 after the third
        // view.
        tabs.selectTab(views.size() - 1);
        if (handler != null) {
            handler.viewActivated(view);
        }
    }

    public TabSet getWidget() {
        return tabs;
    }
}
