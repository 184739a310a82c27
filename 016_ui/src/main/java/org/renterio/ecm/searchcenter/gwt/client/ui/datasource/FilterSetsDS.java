/*
 * Describes the filter set records fetched as JSON from the framework's /filterSets resource: a
 * primary-key id, a title and a saved flag. One eagerly built instance is shared through
 * getInstance.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.datasource;

import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.DSDataFormat;
import com.smartgwt.client.types.PromptStyle;

import org.renterio.ecm.gwt.runtime.client.Framework;
import org.renterio.ecm.gwt.ui.client.base.navigator.RenterioDataSource;

public class FilterSetsDS extends RenterioDataSource {

	/**
	 * Built when the class initializes, so every getInstance call returns this same object.
	 */
	private static FilterSetsDS instance = new FilterSetsDS();

	public static FilterSetsDS getInstance() {
		return instance;
	}

	public FilterSetsDS() {
		setID("filterSetsDS");

		DataSourceTextField id = new DataSourceTextField("id", "Id");
		id.setPrimaryKey(true);
		DataSourceTextField title = new DataSourceTextField("title", "Title");
		DataSourceBooleanField saved = new DataSourceBooleanField("saved",
				"Saved");

		setFields(new DataSourceField[] { id, title, saved });

		setDataURL(Framework.getResourcePath("/filterSets"));
		setDataFormat(DSDataFormat.JSON);

		// Defaults for each request: a busy cursor instead of a modal prompt, and errors left to
		// the framework's standard handling.
		DSRequest req = new DSRequest();
		req.setPromptStyle(PromptStyle.CURSOR);
		req.setWillHandleError(false);
		setRequestProperties(req);
	}

}
