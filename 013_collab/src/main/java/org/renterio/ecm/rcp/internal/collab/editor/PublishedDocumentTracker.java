/*
 * Tracks which containers publish each document, and passes participation requests between them.
 * Each copy keeps a map from document to publishers, changed by local add and remove calls and by
 * "add" and "remove" messages from other copies. A new copy broadcasts "query" in init, and the
 * others reply with an "add" for each document they publish; isPublished and getPublishers wait
 * for those replies until QUERY_TIME after init. requestParticipation registers a future per
 * document, sends "request" to one remote publisher, and blocks until its "response" completes the
 * future. The lock on this guards both maps.
 */
package org.renterio.ecm.rcp.internal.collab.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ecf.core.events.IContainerDisconnectedEvent;
import org.eclipse.ecf.core.identity.ID;
import org.eclipse.ecf.core.identity.IDFactory;
import org.eclipse.ecf.core.sharedobject.ISharedObject;
import org.eclipse.ecf.core.sharedobject.ISharedObjectConfig;
import org.eclipse.ecf.core.sharedobject.events.ISharedObjectMessageEvent;
import org.eclipse.ecf.core.util.Event;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.renterio.ecm.rcp.collab.CollabPlugin;
import org.renterio.ecm.rcp.internal.collab.CollaborationManager;
import org.renterio.ecm.rcp.internal.collab.CollaborationManagerUI;

/**
 * Knows which containers publish (edit) which documents. Each container has its copy, under the
 * same ID; a copy tells the others of the documents published and unpublished in its container, and
 * a new copy asks the others for theirs. A participant asks the publisher for participation; the
 * publisher's user answers.
 */
public class PublishedDocumentTracker implements ISharedObject {

    private ISharedObjectConfig config;

    /** The publishers of each document, the local container among them. */
    private final Map<ID, List<ID>> publishers = new HashMap<ID, List<ID>>();

    /** The participation requests waiting for the publisher's answer, by document. */
    private final Map<ID, CompletableFuture<Boolean>> requests = new HashMap<ID, CompletableFuture<Boolean>>();

    /** How long the other containers have to answer the query of a new copy. */
    private static final long QUERY_TIME = 1000;

    private long queried;

    public void init(ISharedObjectConfig config) {
        this.config = config;
        queried = System.currentTimeMillis();
        send(null, "query");
    }

    /**
     * Gives the other containers the time to answer the query first.
     */
    private void awaitAnswers() {
        // For example, if the query went out at 5000 ms and the call comes at 5300 ms, the method
        // sleeps 700 ms; a call at 6200 ms gives -200 and no wait, so only calls within the first
        // second after init are delayed.
        long wait = queried + QUERY_TIME - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the method returns at once, so the caller may
                // read the map before all the answers have come in.
                Thread.currentThread().interrupt();
            }
        }
    }

    private ID local() {
        return config.getContext().getLocalContainerID();
    }

    /**
     * A failed send is logged, not thrown, so add and remove keep their local change even when the
     * broadcast is lost.
     */
    private void send(ID to, String... message) {
        try {
            config.getContext().sendMessage(to, message);
        } catch (java.io.IOException e) {
            CollabPlugin.log(new Status(IStatus.ERROR, CollabPlugin.PLUGIN_ID, "Cannot reach the collaboration server", e));
        }
    }

    /**
     * Returns the live list, creating an empty one on first use, so any caller that changes or
     * copies it does so while holding this lock.
     */
    private synchronized List<ID> publishersOf(ID documentID) {
        return publishers.computeIfAbsent(documentID, d -> new ArrayList<ID>());
    }

    public boolean isPublished(ID documentID) {
        awaitAnswers();
        return !publishersOf(documentID).isEmpty();
    }

    public ID[] getPublishers(ID documentID) {
        // The wait comes before the lock is taken, because handleEvent needs the same lock to
        // record the "add" answers being waited for.
        awaitAnswers();
        synchronized (this) {
            return publishersOf(documentID).toArray(new ID[0]);
        }
    }

    public void add(ID documentID) {
        synchronized (this) {
            if (!publishersOf(documentID).contains(local())) {
                publishersOf(documentID).add(local());
            }
        }
        send(null, "add", documentID.getName());
    }

    public void remove(ID documentID) {
        synchronized (this) {
            publishersOf(documentID).remove(local());
        }
        send(null, "remove", documentID.getName());
    }

    /**
     * Asks the document's first publisher (another container) to let the participant in; true once
     * it accepts.
     */
    public boolean requestParticipation(ID participantID, ID documentID) {
        ID publisher = null;
        CompletableFuture<Boolean> answer = new CompletableFuture<Boolean>();
        synchronized (this) {
            // Picks the first remote container in list order and skips the local one, so a
            // document that only this container publishes yields false without any message.
            for (ID id : publishersOf(documentID)) {
                if (publisher == null && !id.equals(local())) {
                    publisher = id;
                }
            }
            if (publisher == null) {
                return false;
            }
            // The future is registered before the request goes out, so an early response finds it;
            // because the map is keyed by document, a later request for the same document takes
            // over the entry.
            requests.put(documentID, answer);
        }
        send(publisher, "request", documentID.getName(), participantID.getName());
        try {
            // Waits up to ten minutes; a timeout, an interrupt or a failed future all count as
            // refusal.
            return answer.get(10, TimeUnit.MINUTES);
        } catch (Exception e) {
            return false;
        }
    }

    public void handleEvent(Event event) {
        if (event instanceof IContainerDisconnectedEvent) {
            ID left = ((IContainerDisconnectedEvent) event).getTargetID();
            synchronized (this) {
                publishers.values().forEach(ids -> ids.remove(left));
            }
        } else if (event instanceof ISharedObjectMessageEvent) {
            ID from = ((ISharedObjectMessageEvent) event).getRemoteContainerID();
            // Messages are string arrays: the kind, then the document name, then, for request and
            // response, the participant name or the answer.
            String[] message = (String[]) ((ISharedObjectMessageEvent) event).getData();
            // A bare "query" carries no document, so no ID is built for it.
            ID documentID = message.length > 1 ? IDFactory.getDefault().createStringID(message[1]) : null;
            if ("query".equals(message[0])) {
                // The snapshot lets the replies be sent outside the lock; only documents the local
                // container publishes are announced, and only to the container that asked.
                for (Map.Entry<ID, List<ID>> published : snapshot().entrySet()) {
                    if (published.getValue().contains(local())) {
                        send(from, "add", published.getKey().getName());
                    }
                }
            } else if ("add".equals(message[0])) {
                synchronized (this) {
                    if (!publishersOf(documentID).contains(from)) {
                        publishersOf(documentID).add(from);
                    }
                }
            } else if ("remove".equals(message[0])) {
                synchronized (this) {
                    publishersOf(documentID).remove(from);
                }
            } else if ("request".equals(message[0])) {
                ID participantID = IDFactory.getDefault().createStringID(message[2]);
                // the user answers in a dialog: not on the container's thread
                new Thread(() -> {
                    boolean accepted = false;
                    try {
                        accepted = CollaborationManagerUI.acceptDocumentParticipation(message[1],
                                participantID) == IDialogConstants.YES_ID
                                && CollaborationManager.getDefault().acceptParticipation(local(), participantID);
                    } finally {
                        // Sending in finally means the requester always gets an answer, false if
                        // the dialog or acceptParticipation throws, instead of waiting out the ten
                        // minutes.
                        send(from, "response", message[1], Boolean.toString(accepted));
                    }
                }, "Participation request").start();
            } else if ("response".equals(message[0])) {
                CompletableFuture<Boolean> answer;
                synchronized (this) {
                    // Removing the future makes a second response for the same document a no-op;
                    // Boolean.valueOf turns any text other than "true" into false.
                    answer = requests.remove(documentID);
                }
                if (answer != null) {
                    answer.complete(Boolean.valueOf(message[2]));
                }
            }
        }
    }

    private synchronized Map<ID, List<ID>> snapshot() {
        Map<ID, List<ID>> copy = new HashMap<ID, List<ID>>();
        publishers.forEach((document, ids) -> copy.put(document, new ArrayList<ID>(ids)));
        return copy;
    }

    public void handleEvents(Event[] events) {
        for (Event event : events) {
            handleEvent(event);
        }
    }

    public void dispose(ID containerID) {
    }

    public <T> T getAdapter(Class<T> adapter) {
        return null;
    }
}
