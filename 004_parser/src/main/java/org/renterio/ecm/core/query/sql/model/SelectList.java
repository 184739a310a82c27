package org.renterio.ecm.core.query.sql.model;

import java.util.LinkedHashMap;

/**
 * The selected operands by alias, in source order; an empty list selects everything (*).
 */
public class SelectList extends LinkedHashMap<String, Operand> {

    private static final long serialVersionUID = 1L;

    /**
     * A repeated alias replaces the earlier operand and keeps its place.
     */
    public void add(String alias, Operand operand) {
        put(alias, operand);
    }
}
