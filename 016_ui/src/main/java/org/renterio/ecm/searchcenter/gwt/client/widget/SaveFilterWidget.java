/*
 * Takes the active editor's input, gives it the typed title, and sends it as a new record whose
 * filterSet attribute carries the whole set as a JSON string. The callback runs later. Only then
 * does the set get the id the server answers and become saved, so a set read before the answer
 * still has no id.
 */
package org.renterio.ecm.searchcenter.gwt.client.widget;

import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ButtonItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ClickEvent;
import com.smartgwt.client.widgets.form.fields.events.ClickHandler;

import org.renterio.ecm.searchcenter.gwt.client.SearchCenter;
import org.renterio.ecm.searchcenter.gwt.client.model.FilterSet;
import org.renterio.ecm.searchcenter.gwt.client.ui.datasource.FilterSetsDS;

/**
 * Saves the filter set being shown, under the title typed in, through FilterSetsDS.
 */
public class SaveFilterWidget extends DynamicForm {

    public SaveFilterWidget() {
        final TextItem title = new TextItem("title", "Filter name");
        ButtonItem save = new ButtonItem("save", "Save filter");
        save.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                // The cast expects the active input to be a FilterSet; a null input is caught by
                // the check below.
                final FilterSet filterSet = (FilterSet) SearchCenter.getEditorManager().getActiveInput();
                // Nothing is sent unless a filter set is open and a name has been typed.
                if (filterSet == null || title.getValueAsString() == null) {
                    return;
                }
                filterSet.setTitle(title.getValueAsString());
                Record record = new Record();
                record.setAttribute("title", filterSet.getTitle());
                // toJSON runs after setTitle, so the JSON carries the new title, plus the id and
                // saved flag if the set was saved before.
                record.setAttribute("filterSet", filterSet.toJSON().toString());
                FilterSetsDS.getInstance().addData(record, new DSCallback() {
                    public void execute(DSResponse response, Object rawData, DSRequest request) {
                        // The first answered record is the stored one, and its id marks the set as
                        // saved. A null or empty answer leaves the set unsaved.
                        if (response.getData() != null && response.getData().length > 0) {
                            filterSet.setSaved(response.getData()[0].getAttribute("id"));
                        }
                    }
                });
            }
        });
        // Three columns: the text field with its label, then the button.
        setNumCols(3);
        setFields(title, save);
    }
}
