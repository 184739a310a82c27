package org.renterio.forms.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of a form, by field id.
 */
public class Form {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public Object get(String id) {
        return values.get(id);
    }

    public void set(String id, Object value) {
        values.put(id, value);
    }
}
