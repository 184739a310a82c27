package org.renterio.ecm.core.event;

public class Event {

    /**
     * Fired before a new document is stored: listeners may still change its fields.
     */
    public static final String ABOUT_TO_CREATE = "aboutToCreate";

    protected final String name;

    protected final EventContext context;

    public Event(String name, EventContext context) {
        this.name = name;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public EventContext getContext() {
        return context;
    }
}
