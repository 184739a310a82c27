/*
 * Names a class by bundle id and class name, and loads it through that bundle when asked; toString
 * gives "bundleId:className".
 */
package org.renterio.eclipse.ui;

import org.eclipse.core.runtime.Platform;

/**
 * A class by its name in a bundle (a plug-in).
 */
public class BundleObjectRef {

    protected final String bundleId;

    protected final String className;

    public BundleObjectRef(String bundleId, String className) {
        this.bundleId = bundleId;
        this.className = className;
    }

    public Class<?> loadClass() throws ClassNotFoundException {
        return Platform.getBundle(bundleId).loadClass(className);
    }

    @Override
    public String toString() {
        return bundleId + ":" + className;
    }
}
