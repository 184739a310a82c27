package org.renterio.ecm.rcp.internal.collab.editor;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ecf.core.identity.ID;
import org.eclipse.ecf.core.sharedobject.ISharedObject;
import org.eclipse.ecf.core.sharedobject.ISharedObjectConfig;
import org.eclipse.ecf.core.sharedobject.ReplicaSharedObjectDescription;
import org.eclipse.ecf.core.sharedobject.SharedObjectTypeDescription;
import org.eclipse.ecf.core.sharedobject.events.ISharedObjectMessageEvent;
import org.eclipse.ecf.core.sharedobject.provider.ISharedObjectInstantiator;
import org.eclipse.ecf.core.util.ECFException;
import org.eclipse.ecf.core.util.Event;
import org.eclipse.swt.widgets.Display;
import org.eclipsian.composer.ui.viewers.IDocument;
import org.renterio.ecm.rcp.collab.CollabPlugin;
import org.renterio.ecm.rcp.collab.editor.ISharedDocument;

/**
 * A document shared by its publisher with participants: the publisher's copy makes a replica in
 * each participant's container; each change of a copy's document goes to the other copies, through
 * the publisher's copy. A copy whose page closed leaves: the others stop sending to it.
 */
public class DocumentSharedObject implements ISharedObject, ISharedDocument {

    /** The shared object type, registered with the SharedObjectFactory. */
    public static final String TYPE = "org.renterio.ecm.rcp.collab.editor.document";

    /**
     * Makes the copies of the type (the replicas in the participants' containers).
     */
    public static class Instantiator implements ISharedObjectInstantiator {

        public ISharedObject createInstance(SharedObjectTypeDescription description, Object[] args) {
            return new DocumentSharedObject();
        }
    }

    private ISharedObjectConfig config;

    /** The copies this copy sends to: the participants' for the publisher's, else the publisher's. */
    private final List<ID> participants = new CopyOnWriteArrayList<ID>();

    private IDocument document;

    /** The text received before a document was connected. */
    private String received;

    private boolean applying;

    public void init(ISharedObjectConfig config) {
        this.config = config;
        if (!config.getHomeContainerID().equals(config.getContext().getLocalContainerID())) {
            participants.add(config.getHomeContainerID());
        }
    }

    /**
     * Makes a replica in the participant's container and gives it the current text.
     */
    public void addParticipant(ID participantID) throws ECFException {
        participants.add(participantID);
        try {
            config.getContext().sendCreate(participantID, new ReplicaSharedObjectDescription(
                    new SharedObjectTypeDescription(TYPE, null, null), config.getSharedObjectID(), config.getHomeContainerID()));
            if (document != null) {
                config.getContext().sendMessage(participantID, document.get());
            }
        } catch (IOException e) {
            throw new ECFException("Cannot share with " + participantID.getName(), e);
        }
    }

    public synchronized void connect(IDocument document) {
        if (this.document == document) {
            return;
        }
        this.document = document;
        document.addDocumentListener(d -> {
            if (!applying) {
                send(d.get());
            }
        });
        if (received != null) {
            apply(received);
        } else if (!participants.isEmpty()) {
            send(document.get());
        }
    }

    private void send(String text) {
        send(text, null);
    }

    /**
     * Sends the text (null: this copy left) to the copies, but the one it came from.
     */
    private void send(String text, ID from) {
        for (ID to : participants) {
            if (!to.equals(from)) {
                try {
                    config.getContext().sendMessage(to, text);
                } catch (IOException e) {
                    CollabPlugin.log(new Status(IStatus.ERROR, CollabPlugin.PLUGIN_ID, "Cannot send the document", e));
                }
            }
        }
    }

    private void apply(String text) {
        Display.getDefault().asyncExec(() -> {
            applying = true;
            try {
                if (document != null) {
                    document.set(text);
                }
            } finally {
                applying = false;
            }
        });
    }

    public synchronized void handleEvent(Event event) {
        if (event instanceof ISharedObjectMessageEvent) {
            ID from = ((ISharedObjectMessageEvent) event).getRemoteContainerID();
            String text = (String) ((ISharedObjectMessageEvent) event).getData();
            if (text == null) {
                participants.remove(from);
            } else if (document == null) {
                received = text;
            } else {
                apply(text);
                send(text, from);
            }
        }
    }

    public void handleEvents(Event[] events) {
        for (Event event : events) {
            handleEvent(event);
        }
    }

    /**
     * Removed from its container (its page closed): tells the other copies it left.
     */
    public synchronized void dispose(ID containerID) {
        send(null);
        document = null;
    }

    public <T> T getAdapter(Class<T> adapter) {
        return null;
    }
}
