package org.renterio.ecm.core.api.adapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The document adapter factories by the interface they adapt documents to.
 */
public class DocumentAdapterService {

    protected final Map<Class<?>, DocumentAdapterFactory> factories = new ConcurrentHashMap<Class<?>, DocumentAdapterFactory>();

    public void registerFactory(Class<?> itf, DocumentAdapterFactory factory) {
        factories.put(itf, factory);
    }

    public DocumentAdapterFactory getFactory(Class<?> itf) {
        return factories.get(itf);
    }
}
