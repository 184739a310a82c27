package org.renterio.ecm.rcp.layout;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * A bind expression: a name in the context followed by property names, separated by dots, e.g.
 * "doc.title" - a map's entry or a bean's getter (getTitle or isTitle) of the value before.
 */
public class XReference {

    protected final String expression;

    public XReference(String expression) {
        this.expression = expression;
    }

    /**
     * The value the expression names; null as soon as a part is null.
     */
    public Object eval(XContext ctx) throws Exception {
        String[] names = expression.split("\\.");
        Object value = ctx.get(names[0]);
        for (int i = 1; i < names.length && value != null; i++) {
            value = property(value, names[i]);
        }
        return value;
    }

    private static Object property(Object value, String name) throws Exception {
        if (value instanceof Map) {
            return ((Map<?, ?>) value).get(name);
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : value.getClass().getMethods()) {
            if (method.getParameterCount() == 0
                    && (method.getName().equals("get" + suffix) || method.getName().equals("is" + suffix))) {
                return method.invoke(value);
            }
        }
        throw new IllegalArgumentException("No property " + name + " in " + value.getClass().getName());
    }

    @Override
    public String toString() {
        return expression;
    }
}
