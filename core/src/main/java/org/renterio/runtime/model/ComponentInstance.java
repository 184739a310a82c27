package org.renterio.runtime.model;

/**
 * A component of the runtime, as the contributor of a contribution.
 */
public interface ComponentInstance {

}
