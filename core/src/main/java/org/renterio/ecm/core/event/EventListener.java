/*
 * Receives the events it is registered for by name in EventService.
 */
package org.renterio.ecm.core.event;

import org.renterio.ecm.core.api.ClientException;

public interface EventListener {

    void handleEvent(Event event) throws ClientException;
}
