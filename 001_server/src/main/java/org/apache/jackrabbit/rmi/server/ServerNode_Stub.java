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
 * Client-side proxy that implements RemoteNode and RemoteItem by forwarding every call through the
 * remote reference `ref` inherited from RemoteStub. Every method follows the same pattern. When
 * useNewInvoke is true it makes one Method-based invoke. Otherwise it opens a call by operation
 * number, writes the arguments, invokes, reads any result and releases the call. The two paths
 * must stay equivalent for each method.
 */
public final class ServerNode_Stub
    extends RemoteStub
    implements RemoteNode, RemoteItem, Remote {
    /**
     * Operation table for the index-based path only. Each method below passes its position in this
     * array to newCall, and the far end picks the operation by that number. The entries are sorted
     * by method name and then by parameter list, so the 57 positions run from 0 for addMixin to 56
     * for update. Inserting, removing or reordering an entry shifts every later method onto a
     * different operation without any error here. The index in each method and the far end's
     * numbering must change together with this array.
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
     * Interface hash sent with every index-based call next to the operation number. The far end
     * compares it with its own, so it must only change together with the operation table and the
     * RemoteNode interface.
     */
    private static final long interfaceHash = -7712401922288353086L;
    /**
     * The stub is Serializable through RemoteStub. If the writing and reading sides disagree on
     * this value, reading the stub back fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2;

    /**
     * Decided once, in the static block. It is true only when RemoteRef offers invoke(Remote,
     * Method, Object[], long) and every Method handle below was found. Every method reads it to
     * choose between the Method-based call and the newCall/invoke/done sequence.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles for the Method-based path, set only in the static block. If the block falls
     * back, the later ones stay null. That does no harm, because the index-based path never reads
     * them.
     */
    private static java.lang.reflect.Method addMixinMethod;
    private static java.lang.reflect.Method addNodeMethod;
    private static java.lang.reflect.Method addNodeWithTypeMethod;
    private static java.lang.reflect.Method canAddMixinMethod;
    private static java.lang.reflect.Method cancelMergeMethod;
    private static java.lang.reflect.Method checkinMethod;
    private static java.lang.reflect.Method checkoutMethod;
    private static java.lang.reflect.Method doneMergeMethod;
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
    private static java.lang.reflect.Method restoreWithRelPathMethod;
    private static java.lang.reflect.Method restoreMethod;
    private static java.lang.reflect.Method restoreByLabelMethod;
    private static java.lang.reflect.Method restoreByUUIDMethod;
    private static java.lang.reflect.Method saveMethod;
    private static java.lang.reflect.Method setPropertyMethod;
    private static java.lang.reflect.Method setPropertyWithTypeMethod;
    private static java.lang.reflect.Method setPropertyValuesMethod;
    private static java.lang.reflect.Method setPropertyValuesWithTypeMethod;
    private static java.lang.reflect.Method unlockMethod;
    private static java.lang.reflect.Method updateMethod;

    /**
     * Class objects cached by the static block so that each name is loaded once and then reused.
     * They start null and are filled on first use.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;

    static Class remoteNodeClass;
    static Class stringClass;
    static Class remoteItemClass;
    static Class valueClass;
    static Class valueArrayClass;

    static {
        try {
            (remoteRefClass != null ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[] {(remoteClass != null? remoteClass : (remoteClass = classForName("java.rmi.Remote"))), (methodClass != null? methodClass : (methodClass = classForName("java.lang.reflect.Method"))), (objectArrayClass != null? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))), long.class});
            // This is set before the lookups below. A method missing from RemoteNode or RemoteItem
            // therefore still reaches the catch and turns this back to false. That sends every
            // method of the stub down the index-based path, not just the missing one.
            useNewInvoke = true;
            // Each "x != null ? x : (x = classForName(...))" expression loads the class on its
            // first use and returns the cached Class after that. A class that can't be found
            // raises NoClassDefFoundError, which this try does not catch, so the stub class fails
            // to initialize.
            addMixinMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("addMixin", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            addNodeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("addNode", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            addNodeWithTypeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("addNode", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            canAddMixinMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("canAddMixin", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            cancelMergeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("cancelMerge", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            checkinMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("checkin", new Class[] {});
            checkoutMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("checkout", new Class[] {});
            doneMergeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("doneMerge", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            // getAncestor is resolved through RemoteItem, as are getDepth, getName, getParent,
            // getPath, isModified, isNew, refresh, remove and save. The parameter types given to
            // getMethod must match the declaration exactly, or the lookup fails and the whole stub
            // falls back.
            getAncestorMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("getAncestor", new Class[] {int.class});
            getBaseVersionMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getBaseVersion", new Class[] {});
            getCorrespondingNodePathMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getCorrespondingNodePath", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            getDefinitionMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getDefinition", new Class[] {});
            getDepthMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("getDepth", new Class[] {});
            getIndexMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getIndex", new Class[] {});
            getLockMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getLock", new Class[] {});
            // getMixinNodeTypes returns an array. Its entry in the operation table is written with
            // the brackets after the parameter list.
            getMixinNodeTypesMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getMixinNodeTypes", new Class[] {});
            getNameMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("getName", new Class[] {});
            getNodeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getNode", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            getNodesMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getNodes", new Class[] {});
            getNodesByNameMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getNodes", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            getParentMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("getParent", new Class[] {});
            getPathMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("getPath", new Class[] {});
            getPrimaryItemMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getPrimaryItem", new Class[] {});
            getPrimaryNodeTypeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getPrimaryNodeType", new Class[] {});
            getPropertiesMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getProperties", new Class[] {});
            getPropertiesByNameMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getProperties", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            getPropertyMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getProperty", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            getReferencesMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getReferences", new Class[] {});
            getUUIDMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getUUID", new Class[] {});
            getVersionHistoryMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("getVersionHistory", new Class[] {});
            hasNodeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("hasNode", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            hasNodesMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("hasNodes", new Class[] {});
            hasPropertiesMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("hasProperties", new Class[] {});
            hasPropertyMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("hasProperty", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            holdsLockMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("holdsLock", new Class[] {});
            isCheckedOutMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("isCheckedOut", new Class[] {});
            isLockedMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("isLocked", new Class[] {});
            isModifiedMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("isModified", new Class[] {});
            isNewMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("isNew", new Class[] {});
            isNodeTypeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("isNodeType", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            lockMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("lock", new Class[] {boolean.class, boolean.class});
            mergeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("merge", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), boolean.class});
            orderBeforeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("orderBefore", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            refreshMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("refresh", new Class[] {boolean.class});
            removeMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("remove", new Class[] {});
            removeMixinMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("removeMixin", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            // Three-parameter restore: two Strings and a boolean. Its table index is 46, one
            // before the two-parameter overload, because the table sorts it first.
            restoreWithRelPathMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("restore", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), boolean.class});
            restoreMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("restore", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), boolean.class});
            restoreByLabelMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("restoreByLabel", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), boolean.class});
            restoreByUUIDMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("restoreByUUID", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), boolean.class});
            saveMethod = (remoteItemClass != null ? remoteItemClass : (remoteItemClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteItem"))).getMethod("save", new Class[] {});
            // The four setProperty overloads differ only in parameter types: a Value, a Value plus
            // an int, a Value array, and a Value array plus an int. Each needs its own handle,
            // hash and index.
            setPropertyMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("setProperty", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (valueClass != null ? valueClass : (valueClass = classForName("javax.jcr.Value")))});
            setPropertyWithTypeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("setProperty", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (valueClass != null ? valueClass : (valueClass = classForName("javax.jcr.Value"))), int.class});
            // "[Ljavax.jcr.Value;" is the JVM name for Value[]. Class.forName needs that form for
            // array types.
            setPropertyValuesMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("setProperty", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (valueArrayClass != null ? valueArrayClass : (valueArrayClass = classForName("[Ljavax.jcr.Value;")))});
            setPropertyValuesWithTypeMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("setProperty", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (valueArrayClass != null ? valueArrayClass : (valueArrayClass = classForName("[Ljavax.jcr.Value;"))), int.class});
            unlockMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("unlock", new Class[] {});
            updateMethod = (remoteNodeClass != null ? remoteNodeClass : (remoteNodeClass = classForName("org.apache.jackrabbit.rmi.remote.RemoteNode"))).getMethod("update", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
        } catch (java.lang.NoSuchMethodException e) {
            // Fallback for a RemoteRef without the Method-based invoke, or for a handle that
            // wasn't found. From here on every method uses newCall with its table index and
            // interfaceHash.
            useNewInvoke = false;
        }
    }

    /** Constructs a remote stub object. */
    public ServerNode_Stub() { super(); }

    /** Constructs a remote stub object using the specified remote reference. */
    public ServerNode_Stub(RemoteRef ref) { super(ref); }

    /**
     * Forwards addMixin; its table index is 0. The String is written with writeObject, so a null
     * name reaches the far end as null. No result is read.
     */
    public void addMixin(String param1)
        throws RemoteException, RepositoryException
    {
        // The catches below keep a fixed order. RuntimeException, RemoteException and
        // RepositoryException must be caught before Exception, or they would be wrapped instead of
        // passed through.
        try {
            if (useNewInvoke) {
                // The long is the method hash the Method-based invoke sends to identify
                // addMixin(String). It has to match what the far end derives from the name and
                // parameter types. If the signature changes, the hash must be replaced, not kept.
                ref.invoke(this, addMixinMethod, new Object[] {param1}, 2028801885694553889L);
            } else {
                // Opens a call for operation 0 of the table together with the interface hash.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (java.io.IOException e) {
                    // An IOException while writing arguments, including an argument that can't be
                    // serialized, becomes MarshalException. At that point the call has not been
                    // invoked.
                    throw new MarshalException("error marshalling arguments", e);
                }
                // invoke sends the call and waits for the reply. A failure raised on the far end
                // surfaces here as the exception it threw.
                ref.invoke(call);
                // Releases the call once the reply is in. A void method has nothing to read before
                // this.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through as they are, including ClassCastException from the
            // result casts and NullPointerException from unboxing.
            throw e;
        } catch (RemoteException e) {
            // MarshalException and UnmarshalException from above are RemoteExceptions, so they
            // reach the caller here without extra wrapping.
            throw e;
        } catch (RepositoryException e) {
            // A RepositoryException from the far end is rethrown unchanged because this method
            // declares it.
            throw e;
        } catch (Exception e) {
            // ref.invoke is declared to throw Exception. Any checked exception this method doesn't
            // declare is wrapped in UnexpectedException, which is itself a RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards addNode with a name only; its table index is 1. The node is created by the far end
     * before the result is read. An UnmarshalException on the way back does not undo it, so a
     * retry may add a second node.
     */
    public RemoteNode addNode(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The reply comes back as Object and is cast. A null reply stays null, and a reply
                // of another type throws ClassCastException.
                return (RemoteNode) ref.invoke(this, addNodeMethod, new Object[] {param1}, -2415975031750677373L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteNode result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteNode) obj;
                } catch (java.io.IOException e) {
                    // An IOException while reading the result becomes UnmarshalException. The far
                    // end has already run addNode by then.
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    // The class of the returned object could not be loaded on this side; this is
                    // reported like any other read failure.
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done runs in finally, so the call is released whether reading the result
                    // succeeds or fails.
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
     * Forwards addNode with a name and a second String; its table index is 2. The two Strings are
     * written in parameter order and must be read back in that order.
     */
    public RemoteNode addNode(String param1, String param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteNode) ref.invoke(this, addNodeWithTypeMethod, new Object[] {param1, param2}, 1712736846322124509L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeObject(param2);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteNode result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteNode) obj;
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
     * Forwards canAddMixin; its table index is 3. On the Method-based path the reply is a Boolean
     * that is unboxed here. The index-based path reads a raw boolean instead.
     */
    public boolean canAddMixin(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, canAddMixinMethod, new Object[] {param1}, -6777011729026970L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                boolean result;
                try {
                    ObjectInput in = call.getInputStream();
                    // readBoolean involves no class loading, so only IOException needs handling
                    // when reading the result.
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
     * Forwards cancelMerge with one String; its table index is 4. No result is read.
     */
    public void cancelMerge(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, cancelMergeMethod, new Object[] {param1}, 4478311965209845914L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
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
     * Forwards checkin; its table index is 5. Without arguments, the Method-based path passes null
     * for the argument array and the index-based path writes nothing.
     */
    public RemoteVersion checkin()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteVersion) ref.invoke(this, checkinMethod, null, 176136186767644477L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(call);
                RemoteVersion result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteVersion) obj;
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
     * Forwards checkout; its table index is 6. It takes no arguments and returns no result.
     */
    public void checkout()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, checkoutMethod, null, 6153307880765361497L);
            } else {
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
     * Loads a class by name through Class.forName. A ClassNotFoundException becomes
     * NoClassDefFoundError, an unchecked Error. It can therefore be raised inside the static
     * initializer's expressions without a checked catch, and it stops the class from initializing.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Forwards doneMerge with one String; its table index is 7.
     */
    public void doneMerge(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, doneMergeMethod, new Object[] {param1}, 3021584674550984509L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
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
     * Forwards getAncestor; its table index is 8. The depth is an int, which the two paths encode
     * differently.
     */
    public RemoteItem getAncestor(int param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                // The int is boxed into an Integer because the Method-based invoke takes an Object
                // array.
                return (RemoteItem) ref.invoke(this, getAncestorMethod, new Object[] {new Integer(param1)}, -7224121949116627282L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The index-based path writes the raw int with writeInt, and the far end must
                    // read it with readInt. Neither path ever sends a boxed Integer through
                    // writeObject.
                    out.writeInt(param1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteItem result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteItem) obj;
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
     * Forwards getBaseVersion; its table index is 9. The result is cast to RemoteVersion.
     */
    public RemoteVersion getBaseVersion()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteVersion) ref.invoke(this, getBaseVersionMethod, null, 2668572090764814425L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                ref.invoke(call);
                RemoteVersion result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteVersion) obj;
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
     * Forwards getCorrespondingNodePath with one String; its table index is 10. The path comes
     * back as a String read with readObject.
     */
    public String getCorrespondingNodePath(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, getCorrespondingNodePathMethod, new Object[] {param1}, 3330369735131508333L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                String result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (String) obj;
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
     * Forwards getDefinition; its table index is 11. The result is cast to RemoteNodeDefinition.
     */
    public RemoteNodeDefinition getDefinition()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteNodeDefinition) ref.invoke(this, getDefinitionMethod, null, -5116225751692322577L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                ref.invoke(call);
                RemoteNodeDefinition result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteNodeDefinition) obj;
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
     * Forwards getDepth; its table index is 12. The Method-based path unboxes an Integer, and the
     * index-based path reads a raw int with readInt.
     */
    public int getDepth()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, getDepthMethod, null, -9096299333418422741L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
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
     * Forwards getIndex; its table index is 13. The int result is read the same way as in
     * getDepth.
     */
    public int getIndex()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, getIndexMethod, null, 5850342547649941725L)).intValue();
            } else {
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
     * Forwards getLock; its table index is 14. The result is cast to RemoteLock.
     */
    public RemoteLock getLock()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteLock) ref.invoke(this, getLockMethod, null, 436172426776970064L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
                ref.invoke(call);
                RemoteLock result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteLock) obj;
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
     * Forwards getMixinNodeTypes; its table index is 15. The reply is cast to RemoteNodeType[]. An
     * empty array stays empty, and null stays null.
     */
    public RemoteNodeType[] getMixinNodeTypes()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteNodeType[]) ref.invoke(this, getMixinNodeTypesMethod, null, 4740501471230915021L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
                ref.invoke(call);
                RemoteNodeType[] result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteNodeType[]) obj;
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
     * Forwards getName; its table index is 16. The name comes back as a String read with
     * readObject.
     */
    public String getName()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, getNameMethod, null, 6317137956467216454L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
                ref.invoke(call);
                String result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (String) obj;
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
     * Forwards getNode with one String; its table index is 17. The result is cast to RemoteNode.
     */
    public RemoteNode getNode(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteNode) ref.invoke(this, getNodeMethod, new Object[] {param1}, -9128279842629652971L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteNode result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteNode) obj;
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
     * Forwards getNodes with no filter; its table index is 18. The RemoteIterator result is read
     * with readObject.
     */
    public RemoteIterator getNodes()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteIterator) ref.invoke(this, getNodesMethod, null, -4845002785972180896L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteIterator) obj;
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
     * Forwards getNodes with a String filter; its table index is 19. It is kept apart from the
     * no-argument overload by its own handle, hash and index.
     */
    public RemoteIterator getNodes(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteIterator) ref.invoke(this, getNodesByNameMethod, new Object[] {param1}, -1869310266820360870L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteIterator) obj;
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
     * Forwards getParent; its table index is 20. The handle is resolved through RemoteItem, but
     * the reply is cast to RemoteNode.
     */
    public RemoteNode getParent()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteNode) ref.invoke(this, getParentMethod, null, -3354259876721130252L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
                ref.invoke(call);
                RemoteNode result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteNode) obj;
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
     * Forwards getPath; its table index is 21. The path comes back as a String.
     */
    public String getPath()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, getPathMethod, null, -5251162632552855607L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
                ref.invoke(call);
                String result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (String) obj;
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
     * Forwards getPrimaryItem; its table index is 22. The result is cast to RemoteItem, not
     * RemoteNode.
     */
    public RemoteItem getPrimaryItem()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteItem) ref.invoke(this, getPrimaryItemMethod, null, 96571364651518910L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
                ref.invoke(call);
                RemoteItem result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteItem) obj;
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
     * Forwards getPrimaryNodeType; its table index is 23. A single RemoteNodeType comes back,
     * unlike the array from getMixinNodeTypes.
     */
    public RemoteNodeType getPrimaryNodeType()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteNodeType) ref.invoke(this, getPrimaryNodeTypeMethod, null, 4004348262160819944L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
                ref.invoke(call);
                RemoteNodeType result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteNodeType) obj;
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
     * Forwards getProperties with no filter; its table index is 24.
     */
    public RemoteIterator getProperties()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteIterator) ref.invoke(this, getPropertiesMethod, null, -3970271575564431250L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteIterator) obj;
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
     * Forwards getProperties with a String filter; its table index is 25.
     */
    public RemoteIterator getProperties(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteIterator) ref.invoke(this, getPropertiesByNameMethod, new Object[] {param1}, 8963926164865427764L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteIterator) obj;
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
     * Forwards getProperty with one String; its table index is 26. The result is cast to
     * RemoteProperty.
     */
    public RemoteProperty getProperty(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteProperty) ref.invoke(this, getPropertyMethod, new Object[] {param1}, 3065032504948458802L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteProperty) obj;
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
     * Forwards getReferences; its table index is 27. The result is a RemoteIterator.
     */
    public RemoteIterator getReferences()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteIterator) ref.invoke(this, getReferencesMethod, null, -7796049083908694156L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteIterator) obj;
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
     * Forwards getUUID; its table index is 28. The result is a String read with readObject.
     */
    public String getUUID()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, getUUIDMethod, null, 6695038353309655037L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
                ref.invoke(call);
                String result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (String) obj;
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
     * Forwards getVersionHistory; its table index is 29. The result is cast to
     * RemoteVersionHistory.
     */
    public RemoteVersionHistory getVersionHistory()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteVersionHistory) ref.invoke(this, getVersionHistoryMethod, null, -2522678869538603340L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
                ref.invoke(call);
                RemoteVersionHistory result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteVersionHistory) obj;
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
     * Forwards hasNode with one String; its table index is 30. The boolean reply is unboxed on one
     * path and read raw on the other.
     */
    public boolean hasNode(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, hasNodeMethod, new Object[] {param1}, -4286277656987310462L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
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
     * Forwards hasNodes; its table index is 31. It takes no arguments and returns a boolean.
     */
    public boolean hasNodes()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, hasNodesMethod, null, 7752696085913346627L)).booleanValue();
            } else {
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
     * Forwards hasProperties; its table index is 32.
     */
    public boolean hasProperties()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, hasPropertiesMethod, null, 8201010598411817812L)).booleanValue();
            } else {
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
     * Forwards hasProperty with one String; its table index is 33.
     */
    public boolean hasProperty(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, hasPropertyMethod, new Object[] {param1}, -2944285738811165250L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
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
     * Forwards holdsLock; its table index is 34.
     */
    public boolean holdsLock()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, holdsLockMethod, null, -1484849842478658376L)).booleanValue();
            } else {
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
     * Forwards isCheckedOut; its table index is 35.
     */
    public boolean isCheckedOut()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, isCheckedOutMethod, null, -5440802933091083448L)).booleanValue();
            } else {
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
     * Forwards isLocked; its table index is 36.
     */
    public boolean isLocked()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, isLockedMethod, null, -2216507720426532093L)).booleanValue();
            } else {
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
     * Forwards isModified; its table index is 37. This method declares only RemoteException, so it
     * has no RepositoryException catch.
     */
    public boolean isModified()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, isModifiedMethod, null, 5708482053152154285L)).booleanValue();
            } else {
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
            // Here any checked exception other than RemoteException, including a
            // RepositoryException from the far end, is wrapped in UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards isNew; its table index is 38. Like isModified, it declares only RemoteException, so
     * other checked exceptions come back wrapped.
     */
    public boolean isNew()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, isNewMethod, null, 6442781755907520873L)).booleanValue();
            } else {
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
     * Forwards isNodeType with one String; its table index is 39.
     */
    public boolean isNodeType(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, isNodeTypeMethod, new Object[] {param1}, -115352246246955683L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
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
     * Forwards lock with two booleans; its table index is 40. Both are boxed for the Method-based
     * path and written raw with writeBoolean on the other.
     */
    public RemoteLock lock(boolean param1, boolean param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteLock) ref.invoke(this, lockMethod, new Object[] {new Boolean(param1), new Boolean(param2)}, 98108442448746822L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The two booleans are written in parameter order. Swapping these lines would
                    // silently swap their meaning on the far end.
                    out.writeBoolean(param1);
                    out.writeBoolean(param2);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteLock result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteLock) obj;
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
     * Forwards merge with a String and a boolean; its table index is 41. The result is a
     * RemoteIterator.
     */
    public RemoteIterator merge(String param1, boolean param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteIterator) ref.invoke(this, mergeMethod, new Object[] {param1, new Boolean(param2)}, 1086723620175377302L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The String goes first with writeObject, then the raw boolean. The far end
                    // reads them in this order, so the write order must follow the parameter list.
                    out.writeObject(param1);
                    out.writeBoolean(param2);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteIterator result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteIterator) obj;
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
     * Forwards orderBefore with two Strings; its table index is 42. Either String may be null; it
     * is written as null.
     */
    public void orderBefore(String param1, String param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, orderBeforeMethod, new Object[] {param1, param2}, -2666959284909878604L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeObject(param2);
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
     * Forwards refresh with one boolean; its table index is 43. The handle is resolved through
     * RemoteItem.
     */
    public void refresh(boolean param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshMethod, new Object[] {new Boolean(param1)}, 6145905710067060550L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(param1);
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
     * Forwards remove; its table index is 44. It takes no arguments and returns no result.
     */
    public void remove()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, removeMethod, null, -5013858639939630501L);
            } else {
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
     * Forwards removeMixin with one String; its table index is 45.
     */
    public void removeMixin(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, removeMixinMethod, new Object[] {param1}, -8377921674337434458L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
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
     * Forwards the three-parameter restore; its table index is 46. The two Strings are written
     * with writeObject, then the raw boolean.
     */
    public void restore(String param1, String param2, boolean param3)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, restoreWithRelPathMethod, new Object[] {param1, param2, new Boolean(param3)}, -5471065979032220111L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeObject(param2);
                    out.writeBoolean(param3);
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
     * Forwards the two-parameter restore; its table index is 47. It must not share a handle or
     * hash with the three-parameter overload.
     */
    public void restore(String param1, boolean param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, restoreMethod, new Object[] {param1, new Boolean(param2)}, 8190176312893902637L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeBoolean(param2);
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
     * Forwards restoreByLabel with a String and a boolean; its table index is 48.
     */
    public void restoreByLabel(String param1, boolean param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, restoreByLabelMethod, new Object[] {param1, new Boolean(param2)}, 2149831477040403959L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeBoolean(param2);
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
     * Forwards restoreByUUID with a String and a boolean; its table index is 49.
     */
    public void restoreByUUID(String param1, boolean param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, restoreByUUIDMethod, new Object[] {param1, new Boolean(param2)}, -631582836965690038L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeBoolean(param2);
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
     * Forwards save; its table index is 50. The handle is resolved through RemoteItem.
     */
    public void save()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, saveMethod, null, -4949911113651036540L);
            } else {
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
     * Forwards setProperty with a single Value; its table index is 51.
     */
    public RemoteProperty setProperty(String param1, Value param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteProperty) ref.invoke(this, setPropertyMethod, new Object[] {param1, param2}, 7621568129817755813L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    // The Value is written with writeObject. A Value that can't be serialized
                    // fails here as MarshalException, before the far end is called.
                    out.writeObject(param2);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteProperty) obj;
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
     * Forwards setProperty with a Value and an int; its table index is 52. The int is boxed into
     * an Integer on the Method-based path and written with writeInt on the other.
     */
    public RemoteProperty setProperty(String param1, Value param2, int param3)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteProperty) ref.invoke(this, setPropertyWithTypeMethod, new Object[] {param1, param2, new Integer(param3)}, 153464091516937649L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeObject(param2);
                    out.writeInt(param3);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteProperty) obj;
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
     * Forwards setProperty with a Value array; its table index is 53. The whole array is written
     * as one object, so an empty array travels as an empty array.
     */
    public RemoteProperty setProperty(String param1, Value[] param2)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteProperty) ref.invoke(this, setPropertyValuesMethod, new Object[] {param1, param2}, 3624874713407530219L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeObject(param2);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteProperty) obj;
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
     * Forwards setProperty with a Value array and an int; its table index is 54. The write order
     * is name, array, then raw int.
     */
    public RemoteProperty setProperty(String param1, Value[] param2, int param3)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                return (RemoteProperty) ref.invoke(this, setPropertyValuesWithTypeMethod, new Object[] {param1, param2, new Integer(param3)}, 1606807666060486389L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeObject(param2);
                    out.writeInt(param3);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                RemoteProperty result;
                try {
                    ObjectInput in = call.getInputStream();
                    Object obj = in.readObject();
                    result = (RemoteProperty) obj;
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
     * Forwards unlock; its table index is 55. It takes no arguments and returns no result.
     */
    public void unlock()
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, unlockMethod, null, -1729999539893543100L);
            } else {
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
     * Forwards update with one String; its table index is 56, the last entry in the operation
     * table.
     */
    public void update(String param1)
        throws RemoteException, RepositoryException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, updateMethod, new Object[] {param1}, 7156317230987547829L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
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
