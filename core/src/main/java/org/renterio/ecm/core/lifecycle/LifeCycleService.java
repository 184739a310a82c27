/*
 * Holds lifecycles by name; registering one under a name already used replaces the earlier one,
 * and an unknown name gives null.
 */
package org.renterio.ecm.core.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lifecycles by name.
 */
public class LifeCycleService {

    protected final Map<String, LifeCycle> lifeCycles = new ConcurrentHashMap<String, LifeCycle>();

    public void registerLifeCycle(LifeCycle lifeCycle) {
        lifeCycles.put(lifeCycle.getName(), lifeCycle);
    }

    public LifeCycle getLifeCycle(String name) {
        return lifeCycles.get(name);
    }
}
