package org.renterio.eclipse.ui.views;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The item adapters by the class of the elements they show. An element gets the adapter of its
 * class, else of its nearest superclass, else of one of its interfaces.
 */
public class ItemAdapterFactory {

    protected final Map<Class<?>, ItemAdapter> adapters = new LinkedHashMap<Class<?>, ItemAdapter>();

    public void registerAdapter(Class<?> type, ItemAdapter adapter) {
        adapters.put(type, adapter);
    }

    public ItemAdapter getAdapter(Object element) {
        if (element == null) {
            return null;
        }
        for (Class<?> c = element.getClass(); c != null; c = c.getSuperclass()) {
            ItemAdapter adapter = adapters.get(c);
            if (adapter != null) {
                return adapter;
            }
        }
        for (Map.Entry<Class<?>, ItemAdapter> entry : adapters.entrySet()) {
            if (entry.getKey().isInstance(element)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
