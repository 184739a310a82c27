/*
 * Builds the page once, when the module loads. It creates the shared editor manager with one
 * results editor, stacks the header, the middle row and the footer in a column, draws it, and then
 * opens a first filter set. The manager is kept in a static field so other widgets, such as the
 * save form, can reach the active input through getEditorManager. It is null until onModuleLoad
 * has run.
 */
package org.renterio.ecm.searchcenter.gwt.client;

import com.google.gwt.core.client.EntryPoint;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import org.renterio.ecm.searchcenter.gwt.client.model.FilterSet;
import org.renterio.ecm.searchcenter.gwt.client.ui.editor.ResultsEditor;
import org.renterio.ecm.searchcenter.gwt.client.ui.editor.SearchCenterEditorManager;
import org.renterio.ecm.searchcenter.gwt.client.ui.view.Footer;
import org.renterio.ecm.searchcenter.gwt.client.ui.view.Header;
import org.renterio.ecm.searchcenter.gwt.client.ui.view.Left;
import org.renterio.ecm.searchcenter.gwt.client.ui.view.Right;

/**
 * The Search Center page: the header above, the left view, the editors and the right view in the
 * middle, the footer below. It opens a new filter set, whose results the results editor shows.
 */
public class SearchCenter implements EntryPoint {

    private static SearchCenterEditorManager editorManager;

    public static SearchCenterEditorManager getEditorManager() {
        return editorManager;
    }

    public void onModuleLoad() {
        editorManager = new SearchCenterEditorManager();
        editorManager.addEditor(new ResultsEditor());

        Canvas header = (Canvas) new Header().getWidget();
        header.setHeight(60);
        Canvas left = (Canvas) new Left().getWidget();
        left.setWidth("15%");
        Canvas right = (Canvas) new Right().getWidget();
        right.setWidth("15%");
        HLayout middle = new HLayout();
        // "*" gives the middle row whatever height is left over by the 60-pixel header and the
        // 30-pixel footer.
        middle.setHeight("*");
        middle.addMember(left);
        // The editors take the width that remains between the two 15% side views.
        middle.addMember(editorManager.getWidget());
        middle.addMember(right);
        Canvas footer = (Canvas) new Footer().getWidget();
        footer.setHeight(30);

        VLayout page = new VLayout();
        page.setWidth100();
        page.setHeight100();
        page.addMember(header);
        page.addMember(middle);
        page.addMember(footer);
        page.draw();

        // The results editor starts with an unsaved set that has no filters, so no id is sent
        // until the set is saved.
        editorManager.openEditor(new FilterSet("New search"));
    }
}
