/*
 * Keeps one shared ECF connection, built from plugin preferences, and runs document publishing and
 * sharing on top of it. checkConnected opens the default container from the containerType, userID,
 * password and groupChannel settings. getGroupContainer then joins or creates the chat room named
 * by groupChannel on that connection, and getSharedObjectContainer adapts the default container or
 * else that room. The publish, lookup, share and subscribe methods each fetch or register one
 * PublishedDocumentTracker shared object and act on string IDs made from the document id. Most
 * calls may open the connection, so callers should keep them off the UI thread.
 */
package org.renterio.ecm.rcp.internal.collab;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ecf.core.ContainerFactory;
import org.eclipse.ecf.core.IContainer;
import org.eclipse.ecf.core.identity.ID;
import org.eclipse.ecf.core.identity.IDFactory;
import org.eclipse.ecf.core.security.ConnectContextFactory;
import org.eclipse.ecf.core.security.IConnectContext;
import org.eclipse.ecf.core.sharedobject.ISharedObjectContainer;
import org.eclipse.ecf.core.sharedobject.SharedObjectFactory;
import org.eclipse.ecf.core.util.ECFException;
import org.eclipse.ecf.presence.IPresenceContainerAdapter;
import org.eclipse.ecf.presence.chatroom.IChatRoomContainer;
import org.eclipse.ecf.presence.chatroom.IChatRoomInfo;
import org.eclipse.ecf.presence.chatroom.IChatRoomManager;
import org.eclipse.ecf.presence.im.IChatID;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.renterio.ecm.rcp.collab.CollabPlugin;
import org.renterio.ecm.rcp.collab.ICollaborationManager;
import org.renterio.ecm.rcp.collab.editor.ISharedDocument;
import org.renterio.ecm.rcp.collab.editor.SharedHTMLEditorSupport;
import org.renterio.ecm.rcp.internal.collab.editor.DocumentSharedObject;
import org.renterio.ecm.rcp.internal.collab.editor.PublishedDocumentTracker;

/*
 * Starts an ECF connection.
 */
public final class CollaborationManager implements ICollaborationManager {
    /**
     * Set before the first connect attempt and never cleared, so checkConnected calls
     * createDefaultConnection at most once, even when that attempt throws.
     */
    private boolean connectInitiated = false;

    /**
     * Connection opened from preferences; isConnected counts it as live only while it reports a
     * connected ID.
     */
    private IContainer defaultContainer;

    /**
     * Chat-room container joined on the default connection, built lazily by getGroupContainer and
     * then kept for the life of the instance.
     */
    private IContainer groupContainer;

    /**
     * Normally taken from the default container on connect, which getSharedObjectContainer starts
     * first. It asks the group container only while this is still null.
     */
    private ISharedObjectContainer sharedObjectContainer;

    private static CollaborationManager instance = null;

    private static IPreferenceStore preferenceStore;

    private CollaborationManager() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the class lock stops two
     * threads that both saw null from each building one.
     */
    public static CollaborationManager getDefault() {
        if (instance == null) {
            synchronized (CollaborationManager.class) {
                if (instance == null) {
                    instance = new CollaborationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the plugin's preference store on first use and keeps it in a static field, so later
     * calls reuse the same store.
     */
    private static IPreferenceStore getPreferenceStore() {
        if (preferenceStore == null) {
            preferenceStore = CollabPlugin.getDefault().getPreferenceStore();
            preferenceStore.addPropertyChangeListener(new IPropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                }
            });
        }
        return preferenceStore;
    }

    /**
     * Returns false when the container type or group channel is empty, or the user ID is empty or
     * starts with the placeholder "<user>"; for example, userID "<user>" fails even with the other
     * two set. The password is not checked.
     */
    public static boolean hasValidConfiguration() {
        IPreferenceStore preferenceStore = getPreferenceStore();
        String containerType = preferenceStore.getString("containerType");
        String userID = preferenceStore.getString("userID");
        String groupChannel = preferenceStore.getString("groupChannel");
        if ((containerType.length() == 0) || userID.startsWith("<user>")
                || (userID.length() == 0) || (groupChannel.length() == 0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates a container of the given type, builds the user ID in that container's own connect
     * namespace, and connects with a password context only when a password is given.
     */
    private IContainer createConnection(String containerType, String userID,
            String password) throws ECFException {
        IContainer container = ContainerFactory.getDefault().createContainer(
                containerType);
        ID id = IDFactory.getDefault().createID(
                container.getConnectNamespace(), userID);
        IConnectContext context = null;
        if (password != null) {
            context = ConnectContextFactory.createPasswordConnectContext(password);
        }
        try {
            container.connect(id, context);
        } catch (ECFException e) {
            container.dispose();
            throw e;
        }
        return container;

    }

    /**
     * Drops any previous default connection and replaces it with a new one. sharedObjectContainer
     * becomes the new container's adapter, which can be null; getSharedObjectContainer then falls
     * back to the group container.
     */
    private void createDefaultConnection() throws CoreException {
        if (defaultContainer != null) {
            defaultContainer.disconnect();
            defaultContainer = null;
        }
        IPreferenceStore preferenceStore = getPreferenceStore();
        String containerType = preferenceStore.getString("containerType");
        String userID = preferenceStore.getString("userID");
        String password = preferenceStore.getString("password");
        String groupChannel = preferenceStore.getString("groupChannel");
        // Repeats the hasValidConfiguration rules, so blank settings fail here with a
        // CoreException before any connect attempt.
        if ((containerType.length() == 0) || userID.startsWith("<user>")
                || (userID.length() == 0) || (groupChannel.length() == 0)) {
            throw new CoreException(
                    new Status(
                            IStatus.ERROR,
                            "org.renterio.ecm.rcp.collab",
                            "Default collaboration connection is not configured properly"));
        }
        // An empty stored password means none, so createConnection connects without a connect
        // context.
        if (password.length() == 0) {
            password = null;
        }
        defaultContainer = createConnection(containerType, userID,
                password);
        sharedObjectContainer = (ISharedObjectContainer) defaultContainer.getAdapter(ISharedObjectContainer.class);
    }

    /**
     * Package-private so UIStart can call it from a background job; the instance lock keeps two
     * callers from both starting a connection.
     */
    synchronized void checkConnected() throws CoreException {
        if (!isConnected() && !connectInitiated) {
            connectInitiated = true;
            createDefaultConnection();
        }
    }

    public boolean isConnected() {
        if ((defaultContainer != null)
                && (defaultContainer.getConnectedID() != null)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the default connector.
     * <p>
     * This method may take some time if the connection is not yet established
     * so it should not be called from UI thread.
     */
    public synchronized IContainer getContainer() throws CoreException {
        // After a failed first attempt, connectInitiated stays set, so later calls do not retry
        // and return null.
        checkConnected();
        return defaultContainer;
    }

    /*
     * Returns the group container.
     * <p>
     * This method may take some time if the connection is not yet established
     * so it should not be called from UI thread.
     */
    public IContainer getGroupContainer() throws CoreException {
        // If getContainer returns null, createGroupContainer returns null and the field stays
        // null, so the next call tries again.
        if (groupContainer == null) {
            synchronized (this) {
                if (groupContainer == null) {
                    IPreferenceStore preferenceStore = getPreferenceStore();
                    String groupChannel = preferenceStore.getString("groupChannel");
                    groupContainer = createGroupContainer(getContainer(),
                            groupChannel);
                }
            }
        }
        return groupContainer;
    }

    /*
     * Returns the container on which shared objects can be created.
     * <p>
     * This method may take some time if the connection is not yet established
     * so it should not be called from UI thread.
     */
    public ISharedObjectContainer getSharedObjectContainer()
    throws CoreException {
        // Connecting first lets the default container's adapter fill the field before the
        // group-container fallback is considered.
        checkConnected();
        if (sharedObjectContainer == null) {
            synchronized (this) {
                if (sharedObjectContainer == null) {
                    IContainer groupContainer = getGroupContainer();
                    // Null here means no default container exists, and callers treat a null result
                    // as not published or not shared.
                    if (groupContainer == null) {
                        return null;
                    }
                    sharedObjectContainer = (ISharedObjectContainer) groupContainer.getAdapter(ISharedObjectContainer.class);
                    // A group container without the adapter is an error, not a null result.
                    if (sharedObjectContainer == null) {
                        throw new CoreException(new Status(IStatus.ERROR,
                                "org.renterio.ecm.rcp.collab",
                                "No ISharedObjectContainer adapter"));
                    }
                }
            }
        }
        return sharedObjectContainer;
    }

    /*
     * Creates the group container for shared objects.
     *
     * @return the group container or null if the shared objects cannot be
     * created on this container.
     *
     * @throw CoreException if any error occurs during group channel join.
     */
    private IContainer createGroupContainer(IContainer container,
            String roomName) throws CoreException {
        // Only containers whose connected ID is an IChatID are handled; any other kind ends in the
        // CoreException at the bottom.
        if (container == null) {
            return null;
        }
        ID connectedID = container.getConnectedID();
        if (connectedID instanceof IChatID) {
            IChatRoomManager chatRoomManager = ((IPresenceContainerAdapter) container.getAdapter(IPresenceContainerAdapter.class)).getChatRoomManager();
            if (chatRoomManager == null) {
                throw new CoreException(
                        new Status(
                                IStatus.ERROR,
                                "org.renterio.ecm.rcp.collab",
                                MessageFormat.format(
                                        "Server {0} doesn't support group channels",
                                        connectedID.getName())));
            }
            IChatRoomInfo chatRoomInfo = chatRoomManager.getChatRoomInfo(roomName);
            // A missing room is created with a fixed subject and then joined like an existing one.
            if (chatRoomInfo == null) {
                Map<String, Comparable<?>> map = new HashMap<String, Comparable<?>>();
                map.put("subject", "Collaboration group channel");
                chatRoomInfo = chatRoomManager.createChatRoom(roomName, map);
            }
            IChatRoomContainer roomContainer = chatRoomInfo.createChatRoomContainer();
            // The room is joined with no connect context, so the returned container is already
            // connected.
            roomContainer.connect(chatRoomInfo.getRoomID(), null);
            return roomContainer;
        }
        // only chat based containers are supported
        throw new CoreException(
                new Status(
                        IStatus.ERROR,
                        "org.renterio.ecm.rcp.collab",
                        MessageFormat.format(
                                "Unsupported base container",
                                connectedID.getName())));

    }

    /**
     * Looks up the tracker under its class name and registers a new one if absent, so every caller
     * on a container works with the same tracker. The result is null only for a null container.
     * ECFException passes to callers as a CoreException, its supertype.
     */
    private PublishedDocumentTracker getTracker(
            ISharedObjectContainer container) throws ECFException {
        PublishedDocumentTracker tracker = null;
        if (container != null) {
            ID id = IDFactory.getDefault().createStringID(
                    PublishedDocumentTracker.class.getName());
            tracker = (PublishedDocumentTracker) container.getSharedObjectManager().getSharedObject(
                    id);
            if (tracker == null) {
                tracker = new PublishedDocumentTracker();
                container.getSharedObjectManager().addSharedObject(id, tracker,
                        null);
            }
        }
        return tracker;
    }

    /**
     * Returns false, not an error, when no shared-object container is available.
     */
    public boolean isPublished(String documentId) throws CoreException {
        PublishedDocumentTracker tracker = getTracker(getSharedObjectContainer());
        if (tracker != null) {
            return tracker.isPublished(IDFactory.getDefault().createStringID(
                    documentId));
        } else {
            return false;
        }
    }

    /**
     * Returns false only when there is no shared-object container; otherwise the id is added to
     * the tracker and true is returned.
     */
    public boolean publish(String documentId) throws CoreException {
        PublishedDocumentTracker tracker = getTracker(getSharedObjectContainer());
        if (tracker != null) {
            tracker.add(IDFactory.getDefault().createStringID(documentId));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false only without a shared-object container; otherwise the id is removed from the
     * tracker.
     */
    public boolean unpublish(String documentId) throws CoreException {
        PublishedDocumentTracker tracker = getTracker(getSharedObjectContainer());
        if (tracker != null) {
            tracker.remove(IDFactory.getDefault().createStringID(documentId));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shares the given document with the given participant, creating the
     * document's shared object if needed.
     *
     * @param documentId the id of the document to share
     */
    public ISharedDocument share(String documentId, ID participantID)
    throws CoreException {
        ISharedObjectContainer sharedObjectContainer = getSharedObjectContainer();
        // getTracker is null only for a null container, so published is true whenever a
        // shared-object container exists.
        boolean published = getTracker(sharedObjectContainer) != null;
        if (published) {
            ID documentID = IDFactory.getDefault().createStringID(documentId);
            DocumentSharedObject sharedObject = (DocumentSharedObject) sharedObjectContainer.getSharedObjectManager().getSharedObject(
                    documentID);
            // The document object is created from the factory type name and registered under the
            // document's string ID, so later share calls for that id reuse it.
            if (sharedObject == null) {
                sharedObject = (DocumentSharedObject) SharedObjectFactory.getDefault().createSharedObject(
                        "org.renterio.ecm.rcp.collab.editor.document");
                sharedObjectContainer.getSharedObjectManager().addSharedObject(
                        documentID, sharedObject, null);
            }
            // The participant is added on every call, including calls that reuse an existing
            // document object.
            sharedObject.addParticipant(participantID);
            return sharedObject;
        } else {
            return null;
        }
    }

    public ISharedDocument subscribe(String documentId, ID participantID)
    throws CoreException {
        ISharedObjectContainer sharedObjectContainer = getSharedObjectContainer();
        PublishedDocumentTracker tracker = getTracker(sharedObjectContainer);
        if (tracker != null) {
            ID documentID = IDFactory.getDefault().createStringID(documentId);
            // On success, the document object already registered under that ID is returned; the
            // result is null when none was registered.
            if (tracker.requestParticipation(participantID, documentID)) {
                return (DocumentSharedObject) sharedObjectContainer.getSharedObjectManager().getSharedObject(
                        documentID);
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty array, when no shared-object container exists.
     */
    public ID[] getPublishers(String documentId) throws CoreException {
        PublishedDocumentTracker tracker = getTracker(getSharedObjectContainer());
        if (tracker != null) {
            return tracker.getPublishers(IDFactory.getDefault().createStringID(
                    documentId));
        }
        return null;
    }

    /**
     * Ignores publisherID and does not connect; it refuses when no SharedHTMLEditorSupport default
     * instance is set.
     */
    public boolean acceptParticipation(ID publisherID, ID participantID) {
        if (SharedHTMLEditorSupport.defaultInstance!=null) {
            return SharedHTMLEditorSupport.defaultInstance.initSharedSupport(participantID);
        }
        return false;
    }

}
