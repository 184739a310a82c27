/*
 * Describes search result records fetched as JSON from the /query resource. Id and type come from
 * top-level properties, while title and description are read from a nested dublincore object. One
 * shared instance is exposed through getInstance, and ResultsView binds its tile grids to it.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.datasource;

import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.DSDataFormat;
import com.smartgwt.client.types.PromptStyle;

import org.renterio.ecm.gwt.runtime.client.Framework;
import org.renterio.ecm.gwt.ui.client.base.navigator.RenterioDataSource;

public class QueryResultDS extends RenterioDataSource {

	private static QueryResultDS instance = new QueryResultDS();

	public static QueryResultDS getInstance() {
		return instance;
	}

	public QueryResultDS() {
		setID("queryResultDS");

		DataSourceTextField id = new DataSourceTextField("id", "Id");
		id.setPrimaryKey(true);
		DataSourceTextField type = new DataSourceTextField("type", "Type");
		DataSourceTextField title = new DataSourceTextField("title", "Title");
		// The path reads the nested property, so the record {"dublincore":{"title":"Report"}}
		// yields the title Report.
		title.setValueXPath("dublincore/title");
		DataSourceTextField description = new DataSourceTextField("description", "Description");
		description.setValueXPath("dublincore/description");

		setFields(new DataSourceField[] { id, type, title, description });

		setDataURL(Framework.getResourcePath("/query"));
		setDataFormat(DSDataFormat.JSON);

		DSRequest req = new DSRequest();
		req.setPromptStyle(PromptStyle.CURSOR);
		req.setWillHandleError(false);
		setRequestProperties(req);
	}

}
