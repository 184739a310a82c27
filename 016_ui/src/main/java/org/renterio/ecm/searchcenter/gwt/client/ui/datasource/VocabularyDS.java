/*
 * Describes flat vocabulary entries with an id key and a title, fetched as JSON from the
 * /vocabulary resource, with no parent link. One shared instance is exposed through getInstance.
 * Each request shows a busy cursor and leaves errors to the framework.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.datasource;

import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.DSDataFormat;
import com.smartgwt.client.types.PromptStyle;

import org.renterio.ecm.gwt.runtime.client.Framework;
import org.renterio.ecm.gwt.ui.client.base.navigator.RenterioDataSource;

public class VocabularyDS extends RenterioDataSource {

	private static VocabularyDS instance = new VocabularyDS();

	public static VocabularyDS getInstance() {
		return instance;
	}

	public VocabularyDS() {
		setID("vocabularyDS");

		DataSourceTextField id = new DataSourceTextField("id", "Id");
		id.setPrimaryKey(true);
		DataSourceTextField label = new DataSourceTextField("title", "Title");

		setFields(new DataSourceField[] { id, label });

		setDataURL(Framework.getResourcePath("/vocabulary"));
		setDataFormat(DSDataFormat.JSON);

		DSRequest req = new DSRequest();
		req.setPromptStyle(PromptStyle.CURSOR);
		req.setWillHandleError(false);
		setRequestProperties(req);
	}

}
