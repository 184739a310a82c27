/*
 * Stand-in for the ECF generic client container (container type ecf.generic.client; the provider
 * bundle org.eclipse.ecf.provider is not served): a shared-object container connected to a
 * GenericServer over TCP (ecftcp://HOST:PORT/server). Its shared objects send messages to the
 * objects of the same ID in one or all other containers, and create their replicas there through the
 * SharedObjectFactory; they hear when a container leaves. Only what the collaboration (013) uses.
 */
package org.renterio.stubs.ecf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.ecf.core.AbstractContainer;
import org.eclipse.ecf.core.ContainerConnectException;
import org.eclipse.ecf.core.events.ContainerDisconnectedEvent;
import org.eclipse.ecf.core.identity.ID;
import org.eclipse.ecf.core.identity.IDFactory;
import org.eclipse.ecf.core.identity.Namespace;
import org.eclipse.ecf.core.identity.StringID;
import org.eclipse.ecf.core.security.IConnectContext;
import org.eclipse.ecf.core.sharedobject.ISharedObject;
import org.eclipse.ecf.core.sharedobject.ISharedObjectConfig;
import org.eclipse.ecf.core.sharedobject.ISharedObjectConnector;
import org.eclipse.ecf.core.sharedobject.ISharedObjectContainer;
import org.eclipse.ecf.core.sharedobject.ISharedObjectContext;
import org.eclipse.ecf.core.sharedobject.ISharedObjectManager;
import org.eclipse.ecf.core.sharedobject.ReplicaSharedObjectDescription;
import org.eclipse.ecf.core.sharedobject.SharedObjectAddException;
import org.eclipse.ecf.core.sharedobject.SharedObjectDescription;
import org.eclipse.ecf.core.sharedobject.SharedObjectFactory;
import org.eclipse.ecf.core.sharedobject.events.RemoteSharedObjectEvent;
import org.eclipse.ecf.core.sharedobject.security.ISharedObjectPolicy;
import org.eclipse.ecf.core.sharedobject.util.IQueueEnqueue;
import org.eclipse.ecf.core.sharedobject.util.ISharedObjectMessageSerializer;

public class GenericContainer extends AbstractContainer implements ISharedObjectContainer {

    /** The fields of a message: its kind, the containers it is from and to (null: all others),
     * the shared object, its type (create) and its serialized data. */
    static final int KIND = 0, FROM = 1, TO = 2, OBJECT = 3, TYPE = 4, DATA = 5;

    static final String HELLO = "hello", CREATE = "create", MESSAGE = "message", LEFT = "left";

    private final ID id = IDFactory.getDefault().createStringID(
            System.getProperty("user.name") + "-" + UUID.randomUUID().toString().substring(0, 8));

    private final Map<ID, ISharedObject> objects = new ConcurrentHashMap<ID, ISharedObject>();

    private final Manager manager = new Manager();

    private Socket socket;

    private ObjectOutputStream out;

    private ID connectedID;

    public ID getID() {
        return id;
    }

    public Namespace getConnectNamespace() {
        return IDFactory.getDefault().getNamespaceByName(StringID.class.getName());
    }

    public ID getConnectedID() {
        return connectedID;
    }

    /**
     * The connect context is ignored in this stub; ECF's generic client takes the connect data it
     * sends to the server from this context.
     */
    public synchronized void connect(ID targetID, IConnectContext context) throws ContainerConnectException {
        try {
            URI uri = new URI(targetID.getName());
            socket = new Socket(uri.getHost(), uri.getPort());
            out = new ObjectOutputStream(socket.getOutputStream());
            send(HELLO, null, null, null, null);
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            connectedID = targetID;
            Thread reader = new Thread(() -> read(in), "ECF generic client " + id.getName());
            reader.setDaemon(true);
            reader.start();
        } catch (Exception e) {
            throw new ContainerConnectException("Cannot connect to " + targetID.getName(), e);
        }
    }

    public synchronized void disconnect() {
        connectedID = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    /**
     * Removes the shared objects while still connected, so that they may tell the others they left.
     */
    @Override
    public void dispose() {
        for (ID object : objects.keySet()) {
            manager.removeSharedObject(object);
        }
        disconnect();
        super.dispose();
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        return adapter.isInstance(this) ? adapter.cast(this) : super.getAdapter(adapter);
    }

    public ISharedObjectManager getSharedObjectManager() {
        return manager;
    }

    /**
     * This stub throws here, unlike ECF's generic container, which returns the IDs of the group's
     * members.
     */
    public ID[] getGroupMemberIDs() {
        throw new UnsupportedOperationException("not in the stand-in");
    }

    public boolean isGroupManager() {
        return false;
    }

    /**
     * Throws in this stub, whereas ECF installs the serializer that its shared-object messages go
     * through.
     */
    public void setSharedObjectMessageSerializer(ISharedObjectMessageSerializer serializer) {
        throw new UnsupportedOperationException("not in the stand-in");
    }

    private void send(String kind, ID to, ID object, String type, byte[] data) throws IOException {
        if (out == null) {
            throw new IOException("Not connected");
        }
        synchronized (out) {
            out.writeObject(new Object[] { kind, id.getName(), to == null ? null : to.getName(),
                    object == null ? null : object.getName(), type, data });
            out.flush();
            out.reset();
        }
    }

    private void read(ObjectInputStream in) {
        try {
            while (true) {
                Object[] message = (Object[]) in.readObject();
                ID from = IDFactory.getDefault().createStringID((String) message[FROM]);
                ID object = message[OBJECT] == null ? null : IDFactory.getDefault().createStringID((String) message[OBJECT]);
                try {
                    dispatch(message, from, object);
                } catch (Exception e) {
                    // the message is lost, not the connection
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // disconnected
            connectedID = null;
        }
    }

    /**
     * Under the lock of the objects, so that an object hears nothing before it is added.
     */
    private void dispatch(Object[] message, ID from, ID object) throws Exception {
        synchronized (objects) {
            if (CREATE.equals(message[KIND]) && !objects.containsKey(object)) {
                manager.add(object, SharedObjectFactory.getDefault().createSharedObject((String) message[TYPE]), from, null);
            } else if (MESSAGE.equals(message[KIND]) && objects.containsKey(object)) {
                ISharedObject target = objects.get(object);
                target.handleEvent(new RemoteSharedObjectEvent(object, from,
                        deserialize((byte[]) message[DATA], target.getClass().getClassLoader())));
            } else if (LEFT.equals(message[KIND])) {
                for (ISharedObject target : objects.values()) {
                    target.handleEvent(new ContainerDisconnectedEvent(id, from));
                }
            }
        }
    }

    /**
     * Reads data with the classes of the shared object it is for.
     */
    private static Object deserialize(byte[] data, ClassLoader loader) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass type) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(type.getName(), false, loader);
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(type);
                }
            }
        }) {
            return in.readObject();
        }
    }

    private class Manager implements ISharedObjectManager {

        /**
         * Under the lock of the objects, like the delivery of the messages.
         */
        ID add(ID objectID, ISharedObject object, ID home, Map<String, ?> properties) throws SharedObjectAddException {
            synchronized (objects) {
                init(objectID, object, home, properties);
                objects.put(objectID, object);
            }
            return objectID;
        }

        private void init(ID objectID, ISharedObject object, ID home, Map<String, ?> properties) throws SharedObjectAddException {
            Context context = new Context(objectID);
            try {
                object.init(new ISharedObjectConfig() {
                    public ID getSharedObjectID() {
                        return objectID;
                    }

                    public ID getHomeContainerID() {
                        return home;
                    }

                    public ISharedObjectContext getContext() {
                        return context;
                    }

                    public Map<String, ?> getProperties() {
                        return properties == null ? Collections.<String, Object>emptyMap() : properties;
                    }
                });
            } catch (Exception e) {
                throw new SharedObjectAddException("Cannot add " + objectID.getName(), e);
            }
        }

        public ID addSharedObject(ID objectID, ISharedObject object, Map properties) throws SharedObjectAddException {
            return add(objectID, object, id, properties);
        }

        public ISharedObject getSharedObject(ID objectID) {
            return objects.get(objectID);
        }

        public ISharedObject removeSharedObject(ID objectID) {
            ISharedObject object = objects.remove(objectID);
            if (object != null) {
                object.dispose(id);
            }
            return object;
        }

        public ID[] getSharedObjectIDs() {
            return objects.keySet().toArray(new ID[0]);
        }

        /**
         * Throws in this stub, whereas ECF creates the object the description names and adds it to
         * the container.
         */
        public ID createSharedObject(SharedObjectDescription description) {
            throw new UnsupportedOperationException("not in the stand-in");
        }

        public ISharedObjectConnector connectSharedObjects(ID from, ID[] to) {
            throw new UnsupportedOperationException("not in the stand-in");
        }

        public void disconnectSharedObjects(ISharedObjectConnector connector) {
            throw new UnsupportedOperationException("not in the stand-in");
        }

        public List getSharedObjectConnectors(ID from) {
            throw new UnsupportedOperationException("not in the stand-in");
        }

        public void setRemoteAddPolicy(ISharedObjectPolicy policy) {
            throw new UnsupportedOperationException("not in the stand-in");
        }
    }

    /**
     * What a shared object may do in this container.
     */
    private class Context implements ISharedObjectContext {

        private final ID objectID;

        Context(ID objectID) {
            this.objectID = objectID;
        }

        public boolean isActive() {
            return connectedID != null;
        }

        public ID getLocalContainerID() {
            return id;
        }

        public ISharedObjectManager getSharedObjectManager() {
            return manager;
        }

        public ID getConnectedID() {
            return connectedID;
        }

        public Namespace getConnectNamespace() {
            return GenericContainer.this.getConnectNamespace();
        }

        public void connect(ID targetID, IConnectContext context) throws ContainerConnectException {
            GenericContainer.this.connect(targetID, context);
        }

        public void disconnect() {
            GenericContainer.this.disconnect();
        }

        public boolean isGroupManager() {
            return false;
        }

        /**
         * Creates a replica of the shared object, by its type, in the container (all others when
         * null).
         */
        public void sendCreate(ID to, ReplicaSharedObjectDescription description) throws IOException {
            // Only the type name is sent in this stub, so the replica's config holds no
            // properties, unlike ECF, which hands the description's properties to the replica it
            // creates.
            send(CREATE, to, objectID, description.getTypeDescription().getName(), null);
        }

        public void sendMessage(ID to, Object data) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream serializer = new ObjectOutputStream(bytes)) {
                serializer.writeObject(data);
            }
            send(MESSAGE, to, objectID, null, bytes.toByteArray());
        }

        public ID[] getGroupMemberIDs() {
            throw new UnsupportedOperationException("not in the stand-in");
        }

        public IQueueEnqueue getQueue() {
            throw new UnsupportedOperationException("not in the stand-in");
        }

        public void sendCreateResponse(ID to, Throwable error, long identifier) {
            throw new UnsupportedOperationException("not in the stand-in");
        }

        /**
         * Throws in this stub, whereas ECF sends a dispose message so that the replica in the
         * target container is removed.
         */
        public void sendDispose(ID to) {
            throw new UnsupportedOperationException("not in the stand-in");
        }

        public Map<String, ?> getLocalContainerProperties() {
            return Collections.emptyMap();
        }

        public <T> T getAdapter(Class<T> adapter) {
            return null;
        }
    }
}
