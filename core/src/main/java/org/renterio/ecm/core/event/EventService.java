package org.renterio.ecm.core.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.renterio.ecm.core.api.ClientException;

/**
 * Hands each fired event to the listeners registered for its name, in registration order; an
 * exception of a listener stops the event and reaches the caller.
 */
public class EventService {

    protected final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<String, List<EventListener>>();

    public void addEventListener(String eventName, EventListener listener) {
        listeners.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<EventListener>()).add(listener);
    }

    public void fireEvent(Event event) throws ClientException {
        List<EventListener> registered = listeners.get(event.getName());
        if (registered != null) {
            for (EventListener listener : registered) {
                listener.handleEvent(event);
            }
        }
    }
}
