package org.renterio.ecm.searchcenter.gwt.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gwt.json.client.JSONBoolean;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;

/**
 * A search: its filters, property name to the value it must have (e.g. "dc:subjects" to "art");
 * with no filter, it finds every document that is not a folder. A saved filter set has an id.
 */
public class FilterSet {

    protected String id;

    protected String title;

    protected boolean saved;

    protected final Map<String, String> filters = new LinkedHashMap<String, String>();

    public FilterSet(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, String> getFilters() {
        return filters;
    }

    public void setSaved(String id) {
        this.id = id;
        saved = true;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        if (id != null) {
            json.put("id", new JSONString(id));
        }
        json.put("title", new JSONString(title));
        json.put("saved", JSONBoolean.getInstance(saved));
        JSONObject values = new JSONObject();
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            values.put(filter.getKey(), new JSONString(filter.getValue()));
        }
        json.put("filters", values);
        return json;
    }
}
