/*
 * Describes vocabulary entries fetched as JSON from the /hierarchicalVocabulary resource. Each
 * record's parent holds the id of another record in the same source, so the entries form a tree.
 * One shared instance is exposed through getInstance.
 */
package org.renterio.ecm.searchcenter.gwt.client.ui.datasource;

import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.DSDataFormat;
import com.smartgwt.client.types.PromptStyle;

import org.renterio.ecm.gwt.runtime.client.Framework;
import org.renterio.ecm.gwt.ui.client.base.navigator.RenterioDataSource;

public class HierarchicalVocabularyDS extends RenterioDataSource {

	private static HierarchicalVocabularyDS instance = new HierarchicalVocabularyDS();

	public static HierarchicalVocabularyDS getInstance() {
		return instance;
	}

	public HierarchicalVocabularyDS() {
		setID("HierarchicalVocabularyDS");

		DataSourceTextField id = new DataSourceTextField("id", "Id");
		id.setPrimaryKey(true);
		DataSourceTextField label = new DataSourceTextField("title", "Title");

		DataSourceTextField parent = new DataSourceTextField("parent", "Parent");
		// With no data source prefix, the key points at this source's own id field, which links
		// each child entry to its parent record.
		parent.setForeignKey("id");

		setFields(new DataSourceField[] { id, parent, label });

		setDataURL(Framework.getResourcePath("/hierarchicalVocabulary"));
		setDataFormat(DSDataFormat.JSON);

		DSRequest req = new DSRequest();
		req.setPromptStyle(PromptStyle.CURSOR);
		req.setWillHandleError(false);
		setRequestProperties(req);
	}

}
