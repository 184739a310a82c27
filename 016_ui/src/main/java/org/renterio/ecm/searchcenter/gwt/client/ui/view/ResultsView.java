/*
 * Shows the search results for a FilterSet input as a one-column grid of tiles bound to
 * QueryResultDS. createWidget builds the canvas and a first grid and keeps both in fields.
 * inputChanged later replaces that grid with one built from the current input, so createWidget
 * must run first. Each grid sends the filter set's JSON as criteria and fetches on its own.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.view;

import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.tile.TileGrid;
import com.smartgwt.client.widgets.viewer.DetailFormatter;
import com.smartgwt.client.widgets.viewer.DetailViewerField;

import org.renterio.ecm.gwt.ui.client.base.SmartView;
import org.renterio.ecm.searchcenter.gwt.client.model.FilterSet;
import org.renterio.ecm.searchcenter.gwt.client.ui.datasource.QueryResultDS;

public class ResultsView extends SmartView {

	Canvas canvas;

	TileGrid list;

	public ResultsView() {
		super("resultsView");
	}

	/**
	 * A null input returns null, and an input of any other type throws ClassCastException.
	 */
	public FilterSet getFilterSet() {
		return (FilterSet) input;
	}

	@Override
	protected Widget createWidget() {
		canvas = new Canvas();

		list = createTileGrid();
		canvas.addChild(list);

		return canvas;
	}

	protected TileGrid createTileGrid() {
		TileGrid grid = new TileGrid();

		grid.setWidth100();
		grid.setHeight100();
		grid.setBorder("none");
		grid.setTilesPerLine(1);
		grid.setTileValueAlign("left");

		DetailViewerField titleField = new DetailViewerField("title");
		titleField.setCellStyle("resultTitle");
		// Turns the title into a link to the record's url attribute that opens in one named
		// window, so later result clicks reuse it. For example, the url a?x=1&y=2 becomes href
		// a?x=1&amp;y=2.
		titleField.setDetailFormatter(new DetailFormatter() {

			public String format(Object value, Record record,
					DetailViewerField field) {
				String url = record.getAttribute("url");

				return "<a href=\"" + escapeHtml(url) + "\" target=\"_searchCenterResults\">" + escapeHtml(value) +"</a>";
			}
		});
		DetailViewerField descriptionField = new DetailViewerField("description");
		descriptionField.setCellStyle("resultDescription");

		grid.setFields(titleField, descriptionField);

		grid.setDataSource(QueryResultDS.getInstance());
		// Needs a non-null FilterSet input when the grid is built. Its JSON is sent as a string
		// under the filterSet criterion of the fetch.
		grid.setInitialCriteria(new Criteria("filterSet", getFilterSet().toJSON().toString()));
		grid.setAutoFetchData(true);
		return grid;
	}

	// Escapes text so that it can be safely embedded in HTML markup or attributes.
	private static String escapeHtml(Object text) {
		// "&" is replaced first so the entities added later are not escaped again; otherwise "<"
		// would become "&amp;lt;". A null value becomes "null".
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	@Override
	protected void inputChanged() {
		// Removing the old grid first keeps only one result grid on the canvas.
		canvas.removeChild(list);
		list = createTileGrid();
		canvas.addChild(list);
	}

}
