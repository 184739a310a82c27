/*
 * Client-side proxy for a repository node: every RemoteNode and RemoteItem call is forwarded
 * through the RemoteRef field ref, inherited from RemoteStub, to the remote object. A static
 * initializer picks one calling style for all instances. If RemoteRef has the four-argument invoke
 * and every interface method resolves, calls pass a cached Method, boxed arguments and a long
 * hash. Otherwise calls open a RemoteCall by index into the operations table, stream their
 * arguments, invoke, read any reply and release the call with done. Every method then passes
 * RuntimeException, RemoteException and any declared RepositoryException through unchanged, and
 * wraps any other checked exception in UnexpectedException.
 */
package org.apache.jackrabbit.rmi.server;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import javax.jcr.RepositoryException;
import javax.jcr.Value;

import org.apache.jackrabbit.rmi.remote.RemoteItem;
import org.apache.jackrabbit.rmi.remote.RemoteIterator;
import org.apache.jackrabbit.rmi.remote.RemoteLock;
import org.apache.jackrabbit.rmi.remote.RemoteNode;
import org.apache.jackrabbit.rmi.remote.RemoteNodeDefinition;
import org.apache.jackrabbit.rmi.remote.RemoteNodeType;
import org.apache.jackrabbit.rmi.remote.RemoteProperty;
import org.apache.jackrabbit.rmi.remote.RemoteVersion;
import org.apache.jackrabbit.rmi.remote.RemoteVersionHistory;

/**
 * Final class with no instance fields of its own, so each instance behaves only according to the
 * inherited ref and the static choice of calling style made when the class loads.
 */
public final class ServerNode_Stub
    extends RemoteStub
    implements RemoteNode, RemoteItem, Remote {
    /**
     * Signature table for the older calling style. newCall receives this array plus an index, and
     * each method must pass the position of its own signature here. For example addMixin passes 0,
     * matching the first entry void addMixin(java.lang.String), and update passes 56, the last of
     * the 57 entries. Inserting or reordering an entry without renumbering every newCall after it
     * would shift those indices and send calls to the wrong operation.
     */
    private static final Operation[] operations = {
        new Operation("void addMixin(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNode addNode(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNode addNode(java.lang.String, java.lang.String)"),
        new Operation("boolean canAddMixin(java.lang.String)"),
        new Operation("void cancelMerge(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteVersion checkin()"),
        new Operation("void checkout()"),
        new Operation("void doneMerge(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteItem getAncestor(int)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteVersion getBaseVersion()"),
        new Operation("java.lang.String getCorrespondingNodePath(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNodeDefinition getDefinition()"),
        new Operation("int getDepth()"),
        new Operation("int getIndex()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteLock getLock()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNodeType getMixinNodeTypes()[]"),
        new Operation("java.lang.String getName()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNode getNode(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getNodes()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getNodes(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNode getParent()"),
        new Operation("java.lang.String getPath()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteItem getPrimaryItem()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNodeType getPrimaryNodeType()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getProperties()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getProperties(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty getProperty(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getReferences()"),
        new Operation("java.lang.String getUUID()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteVersionHistory getVersionHistory()"),
        new Operation("boolean hasNode(java.lang.String)"),
        new Operation("boolean hasNodes()"),
        new Operation("boolean hasProperties()"),
        new Operation("boolean hasProperty(java.lang.String)"),
        new Operation("boolean holdsLock()"),
        new Operation("boolean isCheckedOut()"),
        new Operation("boolean isLocked()"),
        new Operation("boolean isModified()"),
        new Operation("boolean isNew()"),
        new Operation("boolean isNodeType(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteLock lock(boolean, boolean)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator merge(java.lang.String, boolean)"),
        new Operation("void orderBefore(java.lang.String, java.lang.String)"),
        new Operation("void refresh(boolean)"),
        new Operation("void remove()"),
        new Operation("void removeMixin(java.lang.String)"),
        new Operation("void restore(java.lang.String, java.lang.String, boolean)"),
        new Operation("void restore(java.lang.String, boolean)"),
        new Operation("void restoreByLabel(java.lang.String, boolean)"),
        new Operation("void restoreByUUID(java.lang.String, boolean)"),
        new Operation("void save()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty setProperty(java.lang.String, javax.jcr.Value)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty setProperty(java.lang.String, javax.jcr.Value, int)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty setProperty(java.lang.String, javax.jcr.Value[])"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty setProperty(java.lang.String, javax.jcr.Value[], int)"),
        new Operation("void unlock()"),
        new Operation("void update(java.lang.String)")
    };
    /**
     * Passed unchanged to every newCall in the older style. Nothing in this class recomputes it,
     * so it does not follow changes to the interface by itself.
     */
    private static final long interfaceHash = -7712401922288353086L;
    /**
     * RemoteStub is Serializable, so instances of this class travel through object streams, and
     * this fixed value is the class version those streams compare.
     */
    private static final long serialVersionUID = 2;

    /**
     * Written only by the static initializer and read by every method to choose its branch. True
     * means every Method field below was found. False means some or all of those fields may be
     * null, and only operations and interfaceHash are used.
     */
    private static boolean useNewInvoke;
    /**
     * One cached reflective handle per remote operation, used only when useNewInvoke is true. Each
     * is resolved on the interface that declares the method, with exact parameter types.
     */
    private static java.lang.reflect.Method addMixinMethod;
    private static java.lang.reflect.Method addNodeMethod;
    /**
     * Overloads get distinct field names, such as this one for addNode(String, String) beside
     * addNodeMethod for addNode(String). The initializer's parameter list is the only thing tying
     * each field to its overload.
     */
    private static java.lang.reflect.Method addNodeWithTypeMethod;
    private static java.lang.reflect.Method canAddMixinMethod;
    private static java.lang.reflect.Method cancelMergeMethod;
    private static java.lang.reflect.Method checkinMethod;
    private static java.lang.reflect.Method checkoutMethod;
    private static java.lang.reflect.Method doneMergeMethod;
    /**
     * Like getDepth, getName, getParent, getPath, isModified, isNew, refresh, remove and save,
     * this handle is resolved on RemoteItem rather than RemoteNode.
     */
    private static java.lang.reflect.Method getAncestorMethod;
    private static java.lang.reflect.Method getBaseVersionMethod;
    private static java.lang.reflect.Method getCorrespondingNodePathMethod;
    private static java.lang.reflect.Method getDefinitionMethod;
    private static java.lang.reflect.Method getDepthMethod;
    private static java.lang.reflect.Method getIndexMethod;
    private static java.lang.reflect.Method getLockMethod;
    private static java.lang.reflect.Method getMixinNodeTypesMethod;
    private static java.lang.reflect.Method getNameMethod;
    private static java.lang.reflect.Method getNodeMethod;
    private static java.lang.reflect.Method getNodesMethod;
    /**
     * Handle for getNodes(String), kept apart from getNodesMethod, which takes no arguments;
     * getPropertiesByNameMethod pairs with getPropertiesMethod in the same way.
     */
    private static java.lang.reflect.Method getNodesByNameMethod;
    private static java.lang.reflect.Method getParentMethod;
    private static java.lang.reflect.Method getPathMethod;
    private static java.lang.reflect.Method getPrimaryItemMethod;
    private static java.lang.reflect.Method getPrimaryNodeTypeMethod;
    private static java.lang.reflect.Method getPropertiesMethod;
    private static java.lang.reflect.Method getPropertiesByNameMethod;
    private static java.lang.reflect.Method getPropertyMethod;
    private static java.lang.reflect.Method getReferencesMethod;
    private static java.lang.reflect.Method getUUIDMethod;
    private static java.lang.reflect.Method getVersionHistoryMethod;
    private static java.lang.reflect.Method hasNodeMethod;
    private static java.lang.reflect.Method hasNodesMethod;
    private static java.lang.reflect.Method hasPropertiesMethod;
    private static java.lang.reflect.Method hasPropertyMethod;
    private static java.lang.reflect.Method holdsLockMethod;
    private static java.lang.reflect.Method isCheckedOutMethod;
    private static java.lang.reflect.Method isLockedMethod;
    private static java.lang.reflect.Method isModifiedMethod;
    private static java.lang.reflect.Method isNewMethod;
    private static java.lang.reflect.Method isNodeTypeMethod;
    private static java.lang.reflect.Method lockMethod;
    private static java.lang.reflect.Method mergeMethod;
    private static java.lang.reflect.Method orderBeforeMethod;
    private static java.lang.reflect.Method refreshMethod;
    private static java.lang.reflect.Method removeMethod;
    private static java.lang.reflect.Method removeMixinMethod;
    /**
     * Handle for the three-argument restore(String, String, boolean); restoreMethod below is the
     * two-argument restore(String, boolean).
     */
    private static java.lang.reflect.Method restoreWithRelPathMethod;
    private static java.lang.reflect.Method restoreMethod;
    private static java.lang.reflect.Method restoreByLabelMethod;
    private static java.lang.reflect.Method restoreByUUIDMethod;
    private static java.lang.reflect.Method saveMethod;
    /**
     * The four setProperty handles differ only by parameters: a single Value; a Value plus an int
     * type; a Value array; and a Value array plus an int type.
     */
    private static java.lang.reflect.Method setPropertyMethod;
    private static java.lang.reflect.Method setPropertyWithTypeMethod;
    private static java.lang.reflect.Method setPropertyValuesMethod;
    private static java.lang.reflect.Method setPropertyValuesWithTypeMethod;
    private static java.lang.reflect.Method unlockMethod;
    private static java.lang.reflect.Method updateMethod;

    static {
        // Runs once when the class loads, before any instance method can execute, so every call
        // sees a settled useNewInvoke.
        try {
            // A probe whose returned Method is discarded. It matters only because it throws
            // NoSuchMethodException when RemoteRef lacks invoke(Remote, Method, Object[], long),
            // jumping straight to the fallback before any handle is assigned.
            RemoteRef.class.getMethod("invoke", new Class[] {Remote.class, java.lang.reflect.Method.class, Object[].class, long.class});
            // Set before the lookups below, so a NoSuchMethodException from any single lookup
            // resets it to false in the catch. The flag therefore ends true only when all 57
            // handles were found.
            useNewInvoke = true;
            // Each lookup names exact parameter classes. Primitive parameters use the primitive
            // class, for example int.class for getAncestor and boolean.class for refresh, not the
            // wrapper types.
            addMixinMethod = RemoteNode.class.getMethod("addMixin", new Class[] {String.class});
            addNodeMethod = RemoteNode.class.getMethod("addNode", new Class[] {String.class});
            addNodeWithTypeMethod = RemoteNode.class.getMethod("addNode", new Class[] {String.class, String.class});
            canAddMixinMethod = RemoteNode.class.getMethod("canAddMixin", new Class[] {String.class});
            cancelMergeMethod = RemoteNode.class.getMethod("cancelMerge", new Class[] {String.class});
            checkinMethod = RemoteNode.class.getMethod("checkin", new Class[] {});
            checkoutMethod = RemoteNode.class.getMethod("checkout", new Class[] {});
            doneMergeMethod = RemoteNode.class.getMethod("doneMerge", new Class[] {String.class});
            // getAncestor takes an int, so it resolves with int.class; looking it up with
            // Integer.class would throw and switch the whole class to the older style.
            getAncestorMethod = RemoteItem.class.getMethod("getAncestor", new Class[] {int.class});
            getBaseVersionMethod = RemoteNode.class.getMethod("getBaseVersion", new Class[] {});
            getCorrespondingNodePathMethod = RemoteNode.class.getMethod("getCorrespondingNodePath", new Class[] {String.class});
            getDefinitionMethod = RemoteNode.class.getMethod("getDefinition", new Class[] {});
            getDepthMethod = RemoteItem.class.getMethod("getDepth", new Class[] {});
            getIndexMethod = RemoteNode.class.getMethod("getIndex", new Class[] {});
            getLockMethod = RemoteNode.class.getMethod("getLock", new Class[] {});
            getMixinNodeTypesMethod = RemoteNode.class.getMethod("getMixinNodeTypes", new Class[] {});
            getNameMethod = RemoteItem.class.getMethod("getName", new Class[] {});
            getNodeMethod = RemoteNode.class.getMethod("getNode", new Class[] {String.class});
            getNodesMethod = RemoteNode.class.getMethod("getNodes", new Class[] {});
            getNodesByNameMethod = RemoteNode.class.getMethod("getNodes", new Class[] {String.class});
            getParentMethod = RemoteItem.class.getMethod("getParent", new Class[] {});
            getPathMethod = RemoteItem.class.getMethod("getPath", new Class[] {});
            getPrimaryItemMethod = RemoteNode.class.getMethod("getPrimaryItem", new Class[] {});
            getPrimaryNodeTypeMethod = RemoteNode.class.getMethod("getPrimaryNodeType", new Class[] {});
            getPropertiesMethod = RemoteNode.class.getMethod("getProperties", new Class[] {});
            getPropertiesByNameMethod = RemoteNode.class.getMethod("getProperties", new Class[] {String.class});
            getPropertyMethod = RemoteNode.class.getMethod("getProperty", new Class[] {String.class});
            getReferencesMethod = RemoteNode.class.getMethod("getReferences", new Class[] {});
            getUUIDMethod = RemoteNode.class.getMethod("getUUID", new Class[] {});
            getVersionHistoryMethod = RemoteNode.class.getMethod("getVersionHistory", new Class[] {});
            hasNodeMethod = RemoteNode.class.getMethod("hasNode", new Class[] {String.class});
            hasNodesMethod = RemoteNode.class.getMethod("hasNodes", new Class[] {});
            hasPropertiesMethod = RemoteNode.class.getMethod("hasProperties", new Class[] {});
            hasPropertyMethod = RemoteNode.class.getMethod("hasProperty", new Class[] {String.class});
            holdsLockMethod = RemoteNode.class.getMethod("holdsLock", new Class[] {});
            isCheckedOutMethod = RemoteNode.class.getMethod("isCheckedOut", new Class[] {});
            isLockedMethod = RemoteNode.class.getMethod("isLocked", new Class[] {});
            isModifiedMethod = RemoteItem.class.getMethod("isModified", new Class[] {});
            isNewMethod = RemoteItem.class.getMethod("isNew", new Class[] {});
            isNodeTypeMethod = RemoteNode.class.getMethod("isNodeType", new Class[] {String.class});
            lockMethod = RemoteNode.class.getMethod("lock", new Class[] {boolean.class, boolean.class});
            mergeMethod = RemoteNode.class.getMethod("merge", new Class[] {String.class, boolean.class});
            orderBeforeMethod = RemoteNode.class.getMethod("orderBefore", new Class[] {String.class, String.class});
            refreshMethod = RemoteItem.class.getMethod("refresh", new Class[] {boolean.class});
            removeMethod = RemoteItem.class.getMethod("remove", new Class[] {});
            removeMixinMethod = RemoteNode.class.getMethod("removeMixin", new Class[] {String.class});
            // The two restore overloads differ by arity: three parameters for this handle, two for
            // the next. Getting either list wrong would fail the lookup.
            restoreWithRelPathMethod = RemoteNode.class.getMethod("restore", new Class[] {String.class, String.class, boolean.class});
            restoreMethod = RemoteNode.class.getMethod("restore", new Class[] {String.class, boolean.class});
            restoreByLabelMethod = RemoteNode.class.getMethod("restoreByLabel", new Class[] {String.class, boolean.class});
            restoreByUUIDMethod = RemoteNode.class.getMethod("restoreByUUID", new Class[] {String.class, boolean.class});
            saveMethod = RemoteItem.class.getMethod("save", new Class[] {});
            // Value.class and Value[].class are distinct classes, which is what lets these four
            // lookups pick four different overloads.
            setPropertyMethod = RemoteNode.class.getMethod("setProperty", new Class[] {String.class, Value.class});
            setPropertyWithTypeMethod = RemoteNode.class.getMethod("setProperty", new Class[] {String.class, Value.class, int.class});
            setPropertyValuesMethod = RemoteNode.class.getMethod("setProperty", new Class[] {String.class, Value[].class});
            setPropertyValuesWithTypeMethod = RemoteNode.class.getMethod("setProperty", new Class[] {String.class, Value[].class, int.class});
            unlockMethod = RemoteNode.class.getMethod("unlock", new Class[] {});
            updateMethod = RemoteNode.class.getMethod("update", new Class[] {String.class});
        } catch (java.lang.NoSuchMethodException e) {
            // Handles assigned before the failing lookup stay in place, but no method reads any
            // handle while this flag is false.
            useNewInvoke = false;
        }
    }

    /** Constructs a remote stub object. */
    public ServerNode_Stub() { super(); }

    /** Constructs a remote stub object using the specified remote reference. */
    public ServerNode_Stub(RemoteRef ref) { super(ref); }

    /**
     * Sends one mixin name and returns nothing, so both branches only transmit the argument and
     * wait for the remote side to finish.
     */
    public void addMixin(String mixinName)
        throws RemoteException, RepositoryException
    {
        try {
            // Fixed once by the static initializer; both arms reach the same remote operation, by
            // Method handle or by table index.
            if (useNewInvoke) {
                // The argument goes in an Object array in declared order. The long literal is this
                // operation's method hash for the Method-based invoke, and each operation in this
                // class passes a different one.
                ref.invoke(this, addMixinMethod, new Object[] {mixinName}, 2028801885694553889L);
            } else {
                // Index 0 selects void addMixin(java.lang.String) in operations; interfaceHash
                // travels with it.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Strings go through writeObject, and a null name is written as a null
                    // reference rather than rejected here.
                    out.writeObject(mixinName);
                } catch (java.io.IOException e) {
                    // An IOException while writing arguments becomes MarshalException, which is a
                    // RemoteException, so the outer RemoteException clause passes it on without
                    // further wrapping.
                    throw new MarshalException("error marshalling arguments", e);
                }
                // Sends the call and waits for the reply. An exception raised by the remote method
                // is rethrown here and then sorted by the catch clauses below.
                ref.invoke(call);
                // With no return value to read, the call is released immediately after invoke.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through untouched. This clause comes before the final
            // Exception clause so they are not wrapped.
            throw e;
        } catch (RemoteException e) {
            // RemoteException, including the MarshalException and UnmarshalException thrown in
            // this method, is rethrown as is. It is an IOException subclass, so without this
            // clause it would reach the generic wrapper.
            throw e;
        } catch (RepositoryException e) {
            // RepositoryException is declared by the method, so repository failures reach the
            // caller with their original type.
            throw e;
        } catch (Exception e) {
            // Any other checked exception is not allowed by this signature, so it is wrapped in
            // UnexpectedException, itself a RemoteException, keeping the original as the cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a relative path and receives a RemoteNode for the created child. In the older style
     * the reply is decoded from the call's input stream.
     */
    public RemoteNode addNode(String relPath)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Method-based invoke returns Object, so this cast is where a reply of the
                // wrong type would fail, with a ClassCastException passed on by the
                // RuntimeException clause.
                return (RemoteNode) ref.invoke(this, addNodeMethod, new Object[] {relPath}, -2415975031750677373L);
            } else {
                // Index 1 is the single-argument addNode entry; index 2 is the two-argument form.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(relPath);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteNode result;
                try {
                    ObjectInput in = call.getInputStream();
                    // readObject can fail with IOException or ClassNotFoundException, the latter
                    // when the reply names a class not loadable locally. Both are turned into
                    // UnmarshalException.
                    result = (RemoteNode) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // In finally, so the call is released whether decoding succeeds or fails.
                    // result is assigned only on success, and a failure leaves the method before
                    // the return.
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Two-string overload of addNode that also names the primary node type; it uses its own handle
     * and table index, separate from the one-argument form.
     */
    public RemoteNode addNode(String relPath, String primaryNodeTypeName)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Both strings travel in one array in parameter order, relPath first, then
                // primaryNodeTypeName.
                return (RemoteNode) ref.invoke(this, addNodeWithTypeMethod, new Object[] {relPath, primaryNodeTypeName}, 1712736846322124509L);
            } else {
                // Index 2 selects the addNode(java.lang.String, java.lang.String) entry.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Write order must follow the parameter order, because the receiving side
                    // reads arguments in that sequence. Swapping these two writes would swap the
                    // path and the type name remotely.
                    out.writeObject(relPath);
                    out.writeObject(primaryNodeTypeName);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteNode result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteNode) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Asks whether the named mixin could be added and returns a primitive boolean, which changes
     * how both branches decode the reply.
     */
    public boolean canAddMixin(String mixinName)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Method-based invoke hands back the primitive result boxed as a Boolean, and
                // booleanValue unwraps it.
                return ((Boolean) ref.invoke(this, canAddMixinMethod, new Object[] {mixinName}, -6777011729026970L)).booleanValue();
            } else {
                // Index 3 is the boolean canAddMixin(java.lang.String) entry.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(mixinName);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    // A primitive reply is read with readBoolean rather than readObject, so only
                    // IOException can occur and there is no ClassNotFoundException clause.
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards one version identifier string and expects no result; structurally the same as
     * doneMerge apart from the hash and index.
     */
    public void cancelMerge(String versionUUID)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // versionUUID is passed exactly as given, and no format check happens on this
                // side.
                ref.invoke(this, cancelMergeMethod, new Object[] {versionUUID}, 4478311965209845914L);
            } else {
                // Index 4 is void cancelMerge(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(versionUUID);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Takes no arguments and receives a RemoteVersion describing the version created remotely.
     */
    public RemoteVersion checkin()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // With no parameters, null is passed in place of an argument array.
                return (RemoteVersion) ref.invoke(this, checkinMethod, null, 176136186767644477L);
            } else {
                // Index 5 is the checkin entry.
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                // Nothing is written, so the call goes straight from newCall to invoke and the
                // output stream is never requested.
                ref.invoke(call);
                RemoteVersion result;
                try {
                    ObjectInput in = call.getInputStream();
                    // The reply object is cast to RemoteVersion; a ClassCastException here is
                    // unchecked and reaches the caller through the RuntimeException clause.
                    result = (RemoteVersion) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The simplest shape in this class: no arguments and no result, so the older style is only
     * newCall, invoke and done.
     */
    public void checkout()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // A null argument array and this operation's hash are all the Method-based style
                // needs for a no-argument void call.
                ref.invoke(this, checkoutMethod, null, 6153307880765361497L);
            } else {
                // Index 6 is void checkout().
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Mirrors cancelMerge: one version identifier string goes out and nothing comes back.
     */
    public void doneMerge(String versionUUID)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The hash literal is specific to doneMerge, which keeps it separate from
                // cancelMerge even though the two signatures are identical apart from the name.
                ref.invoke(this, doneMergeMethod, new Object[] {versionUUID}, 3021584674550984509L);
            } else {
                // Index 7 is void doneMerge(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(versionUUID);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Takes a primitive depth and returns whatever item lies at that depth above this node, typed
     * only as RemoteItem.
     */
    public RemoteItem getAncestor(int depth)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The int is boxed with new Integer because the argument array holds objects. For
                // depth 2 the array is one Integer holding 2.
                return (RemoteItem) ref.invoke(this, getAncestorMethod, new Object[] {new Integer(depth)}, -7224121949116627282L);
            } else {
                // Index 8 matches the RemoteItem getAncestor(int) entry, even though this handle
                // is resolved on RemoteItem rather than RemoteNode.
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // In the older style the primitive is written with writeInt as four bytes, not
                    // as an object, so depth 2 goes out as the raw int 2.
                    out.writeInt(depth);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteItem result;
                try {
                    ObjectInput in = call.getInputStream();
                    // The result is cast only to RemoteItem, so callers must inspect it themselves
                    // if they need a node or a property.
                    result = (RemoteItem) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; the reply is read as an object and cast to RemoteVersion, following the same
     * shape as checkin.
     */
    public RemoteVersion getBaseVersion()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // null argument array, with the reply cast directly to RemoteVersion.
                return (RemoteVersion) ref.invoke(this, getBaseVersionMethod, null, 2668572090764814425L);
            } else {
                // Index 9 is the getBaseVersion entry.
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                ref.invoke(call);
                RemoteVersion result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteVersion) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * String in and String out. The reply comes back as an object, not a primitive.
     */
    public String getCorrespondingNodePath(String workspaceName)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The workspace name is wrapped alone in the argument array; the String reply
                // needs only a cast.
                return (String) ref.invoke(this, getCorrespondingNodePathMethod, new Object[] {workspaceName}, 3330369735131508333L);
            } else {
                // Index 10 is getCorrespondingNodePath(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(workspaceName);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                String result;
                try {
                    ObjectInput in = call.getInputStream();
                    // Even a String reply goes through readObject, so ClassNotFoundException must
                    // still be handled because readObject declares it.
                    result = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; the reply is a RemoteNodeDefinition object.
     */
    public RemoteNodeDefinition getDefinition()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The cast is the only type check on the reply in the Method-based style.
                return (RemoteNodeDefinition) ref.invoke(this, getDefinitionMethod, null, -5116225751692322577L);
            } else {
                // Index 11 is the getDefinition entry.
                RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                ref.invoke(call);
                RemoteNodeDefinition result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteNodeDefinition) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns a primitive int, so both branches unwrap or read an int rather than an object.
     */
    public int getDepth()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The boxed Integer reply is unwrapped with intValue.
                return ((Integer) ref.invoke(this, getDepthMethod, null, -9096299333418422741L)).intValue();
            } else {
                // Index 12 is int getDepth(); the handle for this operation is resolved on
                // RemoteItem.
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                ref.invoke(call);
                int result;
                try {
                    ObjectInput in = call.getInputStream();
                    // readInt consumes exactly the four bytes of the primitive reply, and only
                    // IOException can arise here.
                    result = in.readInt();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same int-returning shape as getDepth, but the handle comes from RemoteNode and the index
     * differs.
     */
    public int getIndex()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Integer reply is unboxed to the int result.
                return ((Integer) ref.invoke(this, getIndexMethod, null, 5850342547649941725L)).intValue();
            } else {
                // Index 13 is int getIndex().
                RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
                ref.invoke(call);
                int result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readInt();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; the reply is cast to RemoteLock.
     */
    public RemoteLock getLock()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Method-based reply is cast straight to RemoteLock.
                return (RemoteLock) ref.invoke(this, getLockMethod, null, 436172426776970064L);
            } else {
                // Index 14 is the getLock entry. lock, at index 40, is a separate operation with
                // its own entry.
                RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
                ref.invoke(call);
                RemoteLock result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteLock) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns an array of remote node types. Arrays are objects, so the reply is decoded as one
     * object and cast once, with no step per element.
     */
    public RemoteNodeType[] getMixinNodeTypes()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The reply is cast straight to RemoteNodeType[].
                return (RemoteNodeType[]) ref.invoke(this, getMixinNodeTypesMethod, null, 4740501471230915021L);
            } else {
                // Index 15 is the entry whose signature writes the array return type as
                // getMixinNodeTypes()[].
                RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
                ref.invoke(call);
                RemoteNodeType[] result;
                try {
                    ObjectInput in = call.getInputStream();
                    // A reply holding an array of another element type would fail this cast with
                    // an unchecked ClassCastException.
                    result = (RemoteNodeType[]) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments and a String reply; the handle for this operation is resolved on RemoteItem.
     */
    public String getName()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The String reply needs only a cast.
                return (String) ref.invoke(this, getNameMethod, null, 6317137956467216454L);
            } else {
                // Index 16 is java.lang.String getName().
                RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
                ref.invoke(call);
                String result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a path and returns the RemoteNode found there. The argument is an object, so it is
     * written with writeObject.
     */
    public RemoteNode getNode(String path)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The path is passed as given; this class does not check whether it is relative or
                // absolute.
                return (RemoteNode) ref.invoke(this, getNodeMethod, new Object[] {path}, -9128279842629652971L);
            } else {
                // Index 17 is getNode(java.lang.String); getNodes follows at 18 and 19.
                RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(path);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteNode result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteNode) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The no-argument getNodes overload. It differs from the pattern form only by its handle, hash
     * and index.
     */
    public RemoteIterator getNodes()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Uses getNodesMethod with a null argument array. getNodesByNameMethod serves the
                // overload that takes a pattern.
                return (RemoteIterator) ref.invoke(this, getNodesMethod, null, -4845002785972180896L);
            } else {
                // Index 18 is the no-argument getNodes entry; index 19 is the String form.
                RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteIterator) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Pattern overload of getNodes: the pattern string is sent and a RemoteIterator comes back.
     */
    public RemoteIterator getNodes(String pattern)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The pattern is wrapped alone in the argument array and used as given.
                return (RemoteIterator) ref.invoke(this, getNodesByNameMethod, new Object[] {pattern}, -1869310266820360870L);
            } else {
                // Index 19 is getNodes(java.lang.String). Using 18 here would reach the
                // no-argument overload and leave the written pattern unread.
                RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(pattern);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteIterator) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; the handle is resolved on RemoteItem, but the reply is cast to RemoteNode.
     */
    public RemoteNode getParent()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The reply is cast to RemoteNode, matching the return type in the signature
                // table.
                return (RemoteNode) ref.invoke(this, getParentMethod, null, -3354259876721130252L);
            } else {
                // Index 20 is getParent().
                RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
                ref.invoke(call);
                RemoteNode result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteNode) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; the reply is a String read as an object.
     */
    public String getPath()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The handle for this operation was resolved on RemoteItem, and the reply needs
                // only a String cast.
                return (String) ref.invoke(this, getPathMethod, null, -5251162632552855607L);
            } else {
                // Index 21 is java.lang.String getPath().
                RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
                ref.invoke(call);
                String result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; the reply is typed only as RemoteItem.
     */
    public RemoteItem getPrimaryItem()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The reply is cast to RemoteItem, not to RemoteNode.
                return (RemoteItem) ref.invoke(this, getPrimaryItemMethod, null, 96571364651518910L);
            } else {
                // Index 22 is getPrimaryItem().
                RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
                ref.invoke(call);
                RemoteItem result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteItem) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns a single RemoteNodeType, unlike getMixinNodeTypes, which returns an array.
     */
    public RemoteNodeType getPrimaryNodeType()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The reply is cast to a single RemoteNodeType.
                return (RemoteNodeType) ref.invoke(this, getPrimaryNodeTypeMethod, null, 4004348262160819944L);
            } else {
                // Index 23 is the getPrimaryNodeType entry.
                RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
                ref.invoke(call);
                RemoteNodeType result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteNodeType) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No-argument getProperties; the pattern form at index 25 uses a separate handle.
     */
    public RemoteIterator getProperties()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // getPropertiesMethod with a null argument array.
                return (RemoteIterator) ref.invoke(this, getPropertiesMethod, null, -3970271575564431250L);
            } else {
                // Index 24 is the no-argument getProperties.
                RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteIterator) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Pattern form of getProperties, built like getNodes(String): the string goes out and a
     * RemoteIterator comes back.
     */
    public RemoteIterator getProperties(String pattern)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // getPropertiesByNameMethod is the handle resolved with a String parameter.
                return (RemoteIterator) ref.invoke(this, getPropertiesByNameMethod, new Object[] {pattern}, 8963926164865427764L);
            } else {
                // Index 25 is getProperties(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(pattern);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteIterator) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a path and returns the RemoteProperty found there; built like getNode apart from the
     * reply type.
     */
    public RemoteProperty getProperty(String path)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The reply is cast to RemoteProperty.
                return (RemoteProperty) ref.invoke(this, getPropertyMethod, new Object[] {path}, 3065032504948458802L);
            } else {
                // Index 26 is getProperty(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(path);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteProperty) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; the reply is a RemoteIterator.
     */
    public RemoteIterator getReferences()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Null argument array, with the reply cast to RemoteIterator.
                return (RemoteIterator) ref.invoke(this, getReferencesMethod, null, -7796049083908694156L);
            } else {
                // Index 27 is the getReferences entry.
                RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteIterator) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments and a String reply.
     */
    public String getUUID()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The String reply is returned as received; a null reply passes through the cast
                // unchanged.
                return (String) ref.invoke(this, getUUIDMethod, null, 6695038353309655037L);
            } else {
                // Index 28 is java.lang.String getUUID().
                RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
                ref.invoke(call);
                String result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; the reply is a RemoteVersionHistory.
     */
    public RemoteVersionHistory getVersionHistory()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The reply is cast to RemoteVersionHistory.
                return (RemoteVersionHistory) ref.invoke(this, getVersionHistoryMethod, null, -2522678869538603340L);
            } else {
                // Index 29 is the getVersionHistory entry.
                RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
                ref.invoke(call);
                RemoteVersionHistory result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteVersionHistory) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a path and returns a primitive boolean, combining the String-argument and
     * boolean-reply patterns.
     */
    public boolean hasNode(String path)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The path is boxed into the argument array, and the Boolean reply is unwrapped.
                return ((Boolean) ref.invoke(this, hasNodeMethod, new Object[] {path}, -4286277656987310462L)).booleanValue();
            } else {
                // Index 30 is boolean hasNode(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(path);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    // readBoolean reads one primitive, so only IOException is handled.
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; returns a primitive boolean.
     */
    public boolean hasNodes()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Null argument array, with the Boolean reply unwrapped with booleanValue.
                return ((Boolean) ref.invoke(this, hasNodesMethod, null, 7752696085913346627L)).booleanValue();
            } else {
                // Index 31 is boolean hasNodes().
                RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same shape as hasNodes, with its own handle, hash and index.
     */
    public boolean hasProperties()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Boolean reply is unwrapped to the primitive result.
                return ((Boolean) ref.invoke(this, hasPropertiesMethod, null, 8201010598411817812L)).booleanValue();
            } else {
                // Index 32 is boolean hasProperties().
                RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The property counterpart of hasNode: a path goes out and a boolean comes back.
     */
    public boolean hasProperty(String path)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The path is wrapped alone, and the Boolean reply is unwrapped.
                return ((Boolean) ref.invoke(this, hasPropertyMethod, new Object[] {path}, -2944285738811165250L)).booleanValue();
            } else {
                // Index 33 is boolean hasProperty(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(path);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; returns a primitive boolean.
     */
    public boolean holdsLock()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Boolean reply is unwrapped with booleanValue.
                return ((Boolean) ref.invoke(this, holdsLockMethod, null, -1484849842478658376L)).booleanValue();
            } else {
                // Index 34 is boolean holdsLock().
                RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; returns a primitive boolean.
     */
    public boolean isCheckedOut()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Null argument array, with the Boolean reply unwrapped.
                return ((Boolean) ref.invoke(this, isCheckedOutMethod, null, -5440802933091083448L)).booleanValue();
            } else {
                // Index 35 is boolean isCheckedOut().
                RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments; returns a primitive boolean, separate from holdsLock at index 34.
     */
    public boolean isLocked()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Boolean reply is unwrapped.
                return ((Boolean) ref.invoke(this, isLockedMethod, null, -2216507720426532093L)).booleanValue();
            } else {
                // Index 36 is boolean isLocked().
                RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Declares only RemoteException, so the catch chain below has no RepositoryException clause.
     */
    public boolean isModified()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // The handle for this operation was resolved on RemoteItem, and the Boolean reply
                // is unwrapped.
                return ((Boolean) ref.invoke(this, isModifiedMethod, null, 5708482053152154285L)).booleanValue();
            } else {
                // Index 37 is boolean isModified().
                RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // With no RepositoryException clause here, a RepositoryException reaching this point
            // would be wrapped in UnexpectedException like any other checked exception.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Like isModified, it declares only RemoteException, and any checked exception other than
     * RemoteException is wrapped.
     */
    public boolean isNew()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // Null argument array, with the Boolean reply unwrapped.
                return ((Boolean) ref.invoke(this, isNewMethod, null, 6442781755907520873L)).booleanValue();
            } else {
                // Index 38 is boolean isNew().
                RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a type name and returns a primitive boolean.
     */
    public boolean isNodeType(String type)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The type name is wrapped alone, and the reply is unwrapped from Boolean.
                return ((Boolean) ref.invoke(this, isNodeTypeMethod, new Object[] {type}, -115352246246955683L)).booleanValue();
            } else {
                // Index 39 is boolean isNodeType(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(type);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Two primitive flags go out and a RemoteLock comes back. The argument order is isDeep, then
     * isSessionScoped.
     */
    public RemoteLock lock(boolean isDeep, boolean isSessionScoped)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Both flags are boxed with new Boolean in parameter order. For example,
                // lock(true, false) sends an array of two Booleans: true, then false.
                return (RemoteLock) ref.invoke(this, lockMethod, new Object[] {new Boolean(isDeep), new Boolean(isSessionScoped)}, 98108442448746822L);
            } else {
                // Index 40 is lock(boolean, boolean).
                RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Each flag is written with writeBoolean in parameter order. Swapping these
                    // writes would exchange deep and session-scoped remotely.
                    out.writeBoolean(isDeep);
                    out.writeBoolean(isSessionScoped);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteLock result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteLock) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Mixes an object argument and a primitive one: the workspace name is written as an object and
     * the flag as a raw boolean.
     */
    public RemoteIterator merge(String workspace, boolean bestEffort)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The workspace string goes first, then bestEffort boxed as a Boolean; the reply
                // is a RemoteIterator.
                return (RemoteIterator) ref.invoke(this, mergeMethod, new Object[] {workspace, new Boolean(bestEffort)}, 1086723620175377302L);
            } else {
                // Index 41 is merge(java.lang.String, boolean).
                RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // writeObject for the string and writeBoolean for the flag, in parameter
                    // order, so the reader sees an object followed by one boolean.
                    out.writeObject(workspace);
                    out.writeBoolean(bestEffort);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteIterator) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Two names go out and nothing comes back. Order matters: srcName is the node to move and
     * destName is the second argument.
     */
    public void orderBefore(String srcName, String destName)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Both names are passed in one array, srcName first.
                ref.invoke(this, orderBeforeMethod, new Object[] {srcName, destName}, -2666959284909878604L);
            } else {
                // Index 42 is void orderBefore(java.lang.String, java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(srcName);
                    out.writeObject(destName);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * One primitive flag goes out and nothing comes back; the handle for this operation is
     * resolved on RemoteItem.
     */
    public void refresh(boolean keepChanges)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // keepChanges is boxed with new Boolean for the argument array.
                ref.invoke(this, refreshMethod, new Object[] {new Boolean(keepChanges)}, 6145905710067060550L);
            } else {
                // Index 43 is void refresh(boolean).
                RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The flag is written as a raw boolean, not as an object.
                    out.writeBoolean(keepChanges);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments and no result, so the shape matches checkout and save; the handle is resolved
     * on RemoteItem.
     */
    public void remove()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Null argument array and no reply to decode.
                ref.invoke(this, removeMethod, null, -5013858639939630501L);
            } else {
                // Index 44 is void remove(). removeMixin, with one argument, is index 45.
                RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The counterpart of addMixin: one mixin name goes out and nothing comes back.
     */
    public void removeMixin(String mixinName)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // removeMixinMethod and its hash keep this separate from addMixin, despite the
                // identical parameter list.
                ref.invoke(this, removeMixinMethod, new Object[] {mixinName}, -8377921674337434458L);
            } else {
                // Index 45 is void removeMixin(java.lang.String).
                RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(mixinName);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Three-argument restore: the version name, a path, then a flag. The overload is told apart
     * from the two-argument form by its handle and by index 46.
     */
    public void restore(String version, String path, boolean removeExisting)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The argument array keeps the order version, path, removeExisting, with the flag
                // boxed.
                ref.invoke(this, restoreWithRelPathMethod, new Object[] {version, path, new Boolean(removeExisting)}, -5471065979032220111L);
            } else {
                // Index 46 is restore(java.lang.String, java.lang.String, boolean); index 47 is
                // the two-argument form.
                RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Two objects then one raw boolean, written in parameter order.
                    out.writeObject(version);
                    out.writeObject(path);
                    out.writeBoolean(removeExisting);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Two-argument restore, with a version string and a flag.
     */
    public void restore(String version, boolean removeExisting)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Uses restoreMethod, the handle resolved with parameters String and boolean.
                ref.invoke(this, restoreMethod, new Object[] {version, new Boolean(removeExisting)}, 8190176312893902637L);
            } else {
                // Index 47 is restore(java.lang.String, boolean).
                RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(version);
                    out.writeBoolean(removeExisting);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same wire shape as the two-argument restore (a string then a flag), but a different
     * operation selected by its own handle and index.
     */
    public void restoreByLabel(String label, boolean removeExisting)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The label string and the boxed flag form the argument array.
                ref.invoke(this, restoreByLabelMethod, new Object[] {label, new Boolean(removeExisting)}, 2149831477040403959L);
            } else {
                // Index 48 is restoreByLabel(java.lang.String, boolean).
                RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(label);
                    out.writeBoolean(removeExisting);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * A version identifier string then a flag; same shape as restoreByLabel.
     */
    public void restoreByUUID(String versionUUID, boolean removeExisting)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The identifier is passed as given, with removeExisting boxed.
                ref.invoke(this, restoreByUUIDMethod, new Object[] {versionUUID, new Boolean(removeExisting)}, -631582836965690038L);
            } else {
                // Index 49 is restoreByUUID(java.lang.String, boolean).
                RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(versionUUID);
                    out.writeBoolean(removeExisting);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments and no result; the handle is resolved on RemoteItem.
     */
    public void save()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Null argument array and no reply.
                ref.invoke(this, saveMethod, null, -4949911113651036540L);
            } else {
                // Index 50 is void save().
                RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a name and a single Value, and returns a RemoteProperty.
     */
    public RemoteProperty setProperty(String name, Value value)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Value object is placed in the argument array as given.
                return (RemoteProperty) ref.invoke(this, setPropertyMethod, new Object[] {name, value}, 7621568129817755813L);
            } else {
                // Index 51 is the setProperty overload taking one Value.
                RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(name);
                    // The Value goes through writeObject. If it cannot be serialized, the
                    // resulting IOException is reported as MarshalException.
                    out.writeObject(value);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteProperty) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Like the single-Value form, but adds an int type code after the Value.
     */
    public RemoteProperty setProperty(String name, Value value, int type)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The type code is boxed with new Integer and placed third, after name and value.
                return (RemoteProperty) ref.invoke(this, setPropertyWithTypeMethod, new Object[] {name, value, new Integer(type)}, 153464091516937649L);
            } else {
                // Index 52 is setProperty(java.lang.String, javax.jcr.Value, int).
                RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(name);
                    out.writeObject(value);
                    // The type code is written as a raw int after the two objects, matching the
                    // parameter order.
                    out.writeInt(type);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteProperty) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a name and a whole array of Values, written as a single object.
     */
    public RemoteProperty setProperty(String name, Value[] values)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The Value array occupies one slot of the argument array; it is not spread into
                // separate arguments.
                return (RemoteProperty) ref.invoke(this, setPropertyValuesMethod, new Object[] {name, values}, 3624874713407530219L);
            } else {
                // Index 53 is setProperty(java.lang.String, javax.jcr.Value[]).
                RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(name);
                    // One writeObject covers the entire array. An empty array is sent as an array
                    // of length zero, distinct from a null reference.
                    out.writeObject(values);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteProperty) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Array form with a type code: a name, a Value array, then an int.
     */
    public RemoteProperty setProperty(String name, Value[] values, int type)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Three slots: name, the Value array, and the boxed type code.
                return (RemoteProperty) ref.invoke(this, setPropertyValuesWithTypeMethod, new Object[] {name, values, new Integer(type)}, 1606807666060486389L);
            } else {
                // Index 54 is setProperty(java.lang.String, javax.jcr.Value[], int).
                RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(name);
                    out.writeObject(values);
                    // The int follows the array object, matching the parameter order.
                    out.writeInt(type);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    result = (RemoteProperty) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments and no result; it pairs with lock but has no flags.
     */
    public void unlock()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // Null argument array and no reply.
                ref.invoke(this, unlockMethod, null, -1729999539893543100L);
            } else {
                // Index 55 is void unlock().
                RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * One workspace name goes out and nothing comes back.
     */
    public void update(String workspace)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The workspace name is passed alone.
                ref.invoke(this, updateMethod, new Object[] {workspace}, 7156317230987547829L);
            } else {
                // Index 56 is the last entry in operations, void update(java.lang.String); a new
                // operation would take index 57 only if it were appended after it.
                RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(workspace);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
