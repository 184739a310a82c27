package org.renterio.runtime.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The runtime's entry point: a registry of services by the type they are asked for.
 */
public final class Framework {

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();

    private Framework() {
    }

    /**
     * The service registered for this type, or null.
     */
    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(services.get(serviceClass));
    }

    public static <T> void registerService(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }
}
