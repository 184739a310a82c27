package org.renterio.ecm.core.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The states of a document and the transitions between them: each transition leads from any of
 * its source states to one target state.
 */
public class LifeCycle {

    protected final String name;

    protected final String initialState;

    protected final Map<String, Set<String>> sources = new HashMap<String, Set<String>>();

    protected final Map<String, String> targets = new HashMap<String, String>();

    public LifeCycle(String name, String initialState) {
        this.name = name;
        this.initialState = initialState;
    }

    public String getName() {
        return name;
    }

    public String getInitialState() {
        return initialState;
    }

    public void addTransition(String transition, Set<String> fromStates, String toState) {
        sources.put(transition, fromStates);
        targets.put(transition, toState);
    }

    /**
     * The state the transition leads to from the given state; null when the transition is
     * unknown or not allowed from that state.
     */
    public String getTargetState(String state, String transition) {
        Set<String> from = sources.get(transition);
        return from != null && from.contains(state) ? targets.get(transition) : null;
    }
}
