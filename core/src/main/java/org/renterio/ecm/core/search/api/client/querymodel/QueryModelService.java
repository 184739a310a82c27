/*
 * Keeps query model descriptors in a concurrent map keyed by name, so registration and lookup may
 * run on different threads.
 */
package org.renterio.ecm.core.search.api.client.querymodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.renterio.ecm.core.search.api.client.querymodel.descriptor.QueryModelDescriptor;

/**
 * The query models by name.
 */
public class QueryModelService {

    protected final Map<String, QueryModelDescriptor> descriptors = new ConcurrentHashMap<String, QueryModelDescriptor>();

    public void registerQueryModel(QueryModelDescriptor descriptor) {
        // A descriptor whose name is already registered replaces the earlier one.
        descriptors.put(descriptor.getName(), descriptor);
    }

    /**
     * Null for an unregistered name.
     */
    public QueryModelDescriptor getQueryModelDescriptor(String name) {
        return descriptors.get(name);
    }
}
