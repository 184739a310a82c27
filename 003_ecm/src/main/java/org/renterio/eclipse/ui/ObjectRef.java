package org.renterio.eclipse.ui;

/**
 * Makes objects of a referenced class.
 */
public class ObjectRef {

    protected final BundleObjectRef classRef;

    public ObjectRef(BundleObjectRef classRef) {
        this.classRef = classRef;
    }

    /**
     * A new object, made with the public no-argument constructor of the class.
     */
    public Object newInstance() {
        try {
            return classRef.loadClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make an instance of " + classRef, e);
        }
    }
}
