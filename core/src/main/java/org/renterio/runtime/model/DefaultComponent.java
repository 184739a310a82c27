package org.renterio.runtime.model;

/**
 * Base of the runtime's components: the runtime hands each contribution to an extension point of
 * the component to registerContribution.
 */
public class DefaultComponent {

    /**
     * Ignores the contribution; components override it for their extension points.
     */
    public void registerContribution(Object contribution, String extensionPoint, ComponentInstance contributor)
            throws Exception {
    }
}
