package org.renterio.ecm.core.schema.types;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named set of fields; property paths name its fields with its prefix, e.g. "dc:title".
 */
public class Schema implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String name;

    protected final String prefix;

    protected final Map<String, Field> fields = new LinkedHashMap<String, Field>();

    public Schema(String name, String prefix) {
        this.name = name;
        this.prefix = prefix;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void addField(String name, String type) {
        fields.put(name, new Field(new QName(prefix, name), new Type(type)));
    }

    public Field getField(String name) {
        return fields.get(name);
    }

    /**
     * The fields in the order they were added.
     */
    public Collection<Field> getFields() {
        return fields.values();
    }
}
