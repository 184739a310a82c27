package org.renterio.ecm.core.query.sql.model;

import java.util.LinkedHashMap;

/**
 * The names of the FROM clause by alias (an unaliased name is its own alias), in source order.
 */
public class FromList extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public void add(String alias, String name) {
        put(alias, name);
    }
}
