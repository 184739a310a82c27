package org.renterio.ecm.core.event;

/**
 * What an event is about.
 */
public interface EventContext {

}
