package org.renterio.ecm.core.search.api.client.querymodel.descriptor;

/**
 * A named NXQL query pattern; each ? in the pattern takes one parameter.
 */
public class QueryModelDescriptor {

    protected final String name;

    protected final String pattern;

    public QueryModelDescriptor(String name, String pattern) {
        this.name = name;
        this.pattern = pattern;
    }

    public String getName() {
        return name;
    }

    /**
     * The query with the parameters in place of the ? marks, in order: numbers as they are, other
     * values as quoted strings.
     */
    public String getQuery(Object[] params) {
        StringBuilder query = new StringBuilder();
        int param = 0;
        for (char c : pattern.toCharArray()) {
            if (c == '?' && param < params.length) {
                Object value = params[param++];
                query.append(value instanceof Number ? value.toString()
                        : "'" + String.valueOf(value).replace("'", "''") + "'");
            } else {
                query.append(c);
            }
        }
        return query.toString();
    }
}
