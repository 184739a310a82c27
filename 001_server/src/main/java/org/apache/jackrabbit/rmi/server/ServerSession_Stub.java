/*
 * Client-side proxy for a remote session: each RemoteSession method forwards its arguments over
 * RMI through the inherited remote reference, then returns the server's result or rethrows the
 * exception raised there. Two call paths exist, and a static flag chooses between them once, when
 * the class loads. The first is the reflective RemoteRef.invoke, which takes a Method and an
 * argument array. The second is the older RemoteCall sequence: open a call by its index into the
 * operations table, write the arguments, invoke, read the return, then release the call with done.
 * Every method ends in the same exception filter, which rethrows runtime and declared exceptions
 * and wraps any other checked exception in UnexpectedException.
 */
package org.apache.jackrabbit.rmi.server;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.security.AccessControlException;

import javax.jcr.Credentials;
import javax.jcr.RepositoryException;

import org.apache.jackrabbit.rmi.remote.RemoteItem;
import org.apache.jackrabbit.rmi.remote.RemoteNode;
import org.apache.jackrabbit.rmi.remote.RemoteSession;
import org.apache.jackrabbit.rmi.remote.RemoteWorkspace;

/**
 * Stub class for the {@link RemoteSession} remote interface.
 */
public final class ServerSession_Stub
    extends RemoteStub
    implements RemoteSession, Remote {

    /** Operations used by the old stub protocol. */
    private static final Operation[] operations = {
        new Operation("void addLockToken(java.lang.String)"),
        new Operation("void checkPermission(java.lang.String, java.lang.String)"),
        new Operation("byte exportDocumentView(java.lang.String, boolean, boolean)[]"),
        new Operation("byte exportSystemView(java.lang.String, boolean, boolean)[]"),
        new Operation("java.lang.Object getAttribute(java.lang.String)"),
        new Operation("java.lang.String getAttributeNames()[]"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteItem getItem(java.lang.String)"),
        new Operation("java.lang.String getLockTokens()[]"),
        new Operation("java.lang.String getNamespacePrefix(java.lang.String)"),
        new Operation("java.lang.String getNamespacePrefixes()[]"),
        new Operation("java.lang.String getNamespaceURI(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNode getNodeByUUID(java.lang.String)"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteNode getRootNode()"),
        new Operation("java.lang.String getUserID()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteWorkspace getWorkspace()"),
        new Operation("boolean hasPendingChanges()"),
        new Operation("org.apache.jackrabbit.rmi.remote.RemoteSession impersonate(javax.jcr.Credentials)"),
        new Operation("void importXML(java.lang.String, byte[], int)"),
        new Operation("boolean isLive()"),
        new Operation("boolean itemExists(java.lang.String)"),
        new Operation("void logout()"),
        new Operation("void move(java.lang.String, java.lang.String)"),
        new Operation("void refresh(boolean)"),
        new Operation("void removeLockToken(java.lang.String)"),
        new Operation("void save()"),
        new Operation("void setNamespacePrefix(java.lang.String, java.lang.String)")
    };

    /** Interface hash used by the old stub protocol. */
    private static final long interfaceHash = -1771723397491976554L;

    /** Serial version UID */
    private static final long serialVersionUID = 2;

    /** Whether the new invocation protocol is used for remote calls. */
    private static boolean useNewInvoke;

    /**
     * Reflective handle used only on the new-protocol path. It is null whenever the static block
     * stops before reaching its lookup, and it is never read in that case because useNewInvoke is
     * then false.
     */
    private static Method methodAddLockToken;

    private static Method methodCheckPermission;

    private static Method methodExportDocumentView;

    private static Method methodExportSystemView;

    private static Method methodGetAttribute;

    private static Method methodGetAttributeNames;

    private static Method methodGetItem;

    private static Method methodGetLockTokens;

    private static Method methodGetNamespacePrefix;

    private static Method methodGetNamespacePrefixes;

    private static Method methodGetNamespaceURI;

    private static Method methodGetNodeByUUID;
    
    /**
     * Like the other Method fields, this stays paired with one fixed long constant in its stub
     * method, and both are passed together to RemoteRef.invoke.
     */
    private static Method methodGetRootNode;

    private static Method methodGetUserID;

    private static Method methodGetWorkspace;

    private static Method methodHasPendingChanges;

    private static Method methodImpersonate;

    /**
     * The lookup for this handle names byte[].class and int.class, so it matches only the exact
     * primitive and array parameter types of importXML.
     */
    private static Method methodImportXML;

    private static Method methodIsLive;
    
    private static Method methodItemExists;

    private static Method methodLogout;

    private static Method methodMove;

    private static Method methodRefresh;

    private static Method methodRemoveLockToken;

    private static Method methodSave;

    /**
     * Last handle the static block assigns. Only when this lookup also succeeds does useNewInvoke
     * stay true.
     */
    private static Method methodSetNamespacePrefix;

    /**
     * Setup the methods.
     */
    static {
        // The probe for the four-argument RemoteRef.invoke comes first. If that method is missing,
        // NoSuchMethodException skips every lookup below and all Method fields stay null.
        try {
            // Only the existence of this method matters; the returned Method is discarded.
            RemoteRef.class.getMethod("invoke", new Class[] { Remote.class, Method.class, Object[].class, long.class });
            // The flag is set before the lookups, so any later getMethod failure sends control to
            // the catch, which turns it back to false. The stub then uses the old protocol for
            // every method rather than a mix of both.
            useNewInvoke = true;
            // Each lookup gives the exact parameter types of the interface method. These must
            // agree with RemoteSession and with the operations strings, or getMethod fails and the
            // whole class falls back to the old protocol.
            methodAddLockToken =
                RemoteSession.class.getMethod(
                    "addLockToken",
                    new Class[] { String.class });
            methodCheckPermission =
                RemoteSession.class.getMethod(
                    "checkPermission",
                    new Class[] { String.class, String.class });
            methodExportDocumentView =
                RemoteSession.class.getMethod(
                    "exportDocumentView",
                    new Class[] { String.class, boolean.class, boolean.class });
            methodExportSystemView =
                RemoteSession.class.getMethod(
                    "exportSystemView",
                    new Class[] { String.class, boolean.class, boolean.class });
            methodGetAttribute =
                RemoteSession.class.getMethod(
                    "getAttribute",
                    new Class[] { String.class });
            // An empty type array selects the overload with no parameters.
            methodGetAttributeNames =
                RemoteSession.class.getMethod("getAttributeNames", new Class[] {});
            methodGetItem =
                RemoteSession.class.getMethod(
                    "getItem",
                    new Class[] { String.class });
            methodGetLockTokens = RemoteSession.class.getMethod("getLockTokens", new Class[] {});
            methodGetNamespacePrefix =
                RemoteSession.class.getMethod(
                    "getNamespacePrefix",
                    new Class[] { String.class });
            methodGetNamespacePrefixes =
                RemoteSession.class.getMethod("getNamespacePrefixes", new Class[] {});
            methodGetNamespaceURI =
                RemoteSession.class.getMethod(
                    "getNamespaceURI",
                    new Class[] { String.class });
            methodGetNodeByUUID =
                RemoteSession.class.getMethod(
                    "getNodeByUUID",
                    new Class[] { String.class });
            methodGetRootNode = RemoteSession.class.getMethod("getRootNode", new Class[] {});
            methodGetUserID = RemoteSession.class.getMethod("getUserID", new Class[] {});
            methodGetWorkspace = RemoteSession.class.getMethod("getWorkspace", new Class[] {});
            methodHasPendingChanges =
                RemoteSession.class.getMethod("hasPendingChanges", new Class[] {});
            methodImpersonate =
                RemoteSession.class.getMethod(
                    "impersonate",
                    new Class[] { Credentials.class });
            // Primitive and array types must be named as boolean.class, int.class or byte[].class;
            // the wrapper classes would not match.
            methodImportXML =
                RemoteSession.class.getMethod(
                    "importXML",
                    new Class[] { String.class, byte[].class, int.class });
            methodIsLive = RemoteSession.class.getMethod("isLive", new Class[] {});
            methodItemExists =
                RemoteSession.class.getMethod(
                    "itemExists",
                    new Class[] { String.class });
            methodLogout = RemoteSession.class.getMethod("logout", new Class[] {});
            methodMove =
                RemoteSession.class.getMethod(
                    "move",
                    new Class[] { String.class, String.class });
            methodRefresh =
                RemoteSession.class.getMethod("refresh", new Class[] { boolean.class });
            methodRemoveLockToken =
                RemoteSession.class.getMethod(
                    "removeLockToken",
                    new Class[] { String.class });
            methodSave = RemoteSession.class.getMethod("save", new Class[] {});
            methodSetNamespacePrefix =
                RemoteSession.class.getMethod(
                    "setNamespacePrefix",
                    new Class[] { String.class, String.class });
        } catch (NoSuchMethodException e) {
            // Reached when RemoteRef lacks the reflective invoke or when some RemoteSession method
            // cannot be found. In both cases each method uses the operations table and
            // interfaceHash instead.
            useNewInvoke = false;
        }
    }

    /**
     * Constructs a new server session stub.
     */
    public ServerSession_Stub() {
        // Leaves the remote reference unset. Every method dereferences ref, so calls made before a
        // reference is present, for example through RemoteObject deserialization, fail.
        super();
    }

    /**
     * Constructs a new server session stub with the specified remote ref.
     *
     * @param ref the remote ref
     */
    public ServerSession_Stub(RemoteRef ref) {
        // All methods below route through this reference, which RemoteStub keeps in the inherited
        // ref field.
        super(ref);
    }

    /**
     * {@inheritDoc}
     */
    public void addLockToken(String lockToken)
            throws RemoteException {
        // Both protocol branches sit inside one try, so a single catch chain decides which
        // failures reach the caller unchanged.
        try {
            if (useNewInvoke) {
                // The long constant is the opnum argument RemoteRef.invoke uses to identify the
                // method. It must stay paired with methodAddLockToken. This is a void method, so
                // the returned object is dropped.
                ref.invoke(this, methodAddLockToken, new Object[] { lockToken }, -2478451171898514914L);
            } else {
                // Index 0 selects the first entry of operations. Each stub method passes the
                // position of its own signature in that table, so reordering or inserting entries
                // there would misroute every old-protocol call after that position.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Arguments go onto the call stream in declaration order, and the receiving
                    // side must read them back in the same order.
                    out.writeObject(lockToken);
                } catch (IOException e) {
                    // A write failure becomes MarshalException, which is a RemoteException, so the
                    // catch below passes it on as is.
                    throw new MarshalException("error marshalling arguments", e);
                }

                // Sends the call and waits for the reply. An exception raised on the remote side
                // is thrown from this line.
                ref.invoke(call);
                // A void call has no return to read, so the call is released right after invoke.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            // Unchecked exceptions, including those raised remotely, reach the caller unchanged.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Any other checked exception, such as one this method does not declare, is wrapped so
            // the throws clause still holds.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void checkPermission(String absPath, String actions)
            throws RemoteException, AccessControlException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The two strings travel in the same order as in the signature: path first, then
                // actions.
                ref.invoke(this, methodCheckPermission, new Object[] { absPath, actions }, 4172109926025062030L);
            } else {
                // Position 1 in operations holds the checkPermission signature.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(absPath);
                    // actions is written second, matching its place in the operations string for
                    // index 1.
                    out.writeObject(actions);
                } catch (IOException e) {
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
            // RepositoryException is declared and passes through. AccessControlException extends
            // SecurityException, a RuntimeException, so the first catch already passes it on.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public byte[] exportDocumentView(String absPath, boolean skipBinary, boolean noRecurse)
            throws IOException, RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The primitive booleans are boxed as Boolean.TRUE or Boolean.FALSE to fit the
                // Object array. The reply comes back as Object and is cast to byte[].
                return (byte[]) ref.invoke(this, methodExportDocumentView,
                    new Object[] { absPath, skipBinary ? Boolean.TRUE : Boolean.FALSE, noRecurse ? Boolean.TRUE : Boolean.FALSE }, -1384984970294218312L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(absPath);
                    // The old protocol writes the raw booleans with writeBoolean, one byte each,
                    // after the path object, instead of boxing them.
                    out.writeBoolean(skipBinary);
                    out.writeBoolean(noRecurse);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                // Must run before getInputStream, because the return value is only available once
                // the server has answered.
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    // A null on the stream comes back as null. Any object that is not a byte array
                    // fails the cast with ClassCastException, which the RuntimeException clause
                    // passes on.
                    return (byte[]) in.readObject();
                } catch (IOException e) {
                    // Stream failures and class-loading failures while reading the return both
                    // become UnmarshalException.
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done runs in finally, so the call is released whether the read succeeds or
                    // throws.
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            // IOException is declared here. RemoteException, MarshalException and
            // UnmarshalException all extend it, so this clause covers them too and no separate
            // RemoteException clause is needed.
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public byte[] exportSystemView(String absPath, boolean skipBinary, boolean noRecurse)
            throws IOException, RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // Same argument boxing as exportDocumentView, but with the system-view Method
                // handle and its own opnum.
                return (byte[]) ref.invoke(this, methodExportSystemView,
                    new Object[] { absPath, skipBinary ? Boolean.TRUE : Boolean.FALSE, noRecurse ? Boolean.TRUE : Boolean.FALSE }, -972259719243019305L);
            } else {
                // Index 3 in operations. The rest of the sequence mirrors exportDocumentView,
                // including writing the booleans raw and casting the reply.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(absPath);
                    out.writeBoolean(skipBinary);
                    out.writeBoolean(noRecurse);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (byte[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // Releases the call after the byte array has been read, on success and on
                    // failure alike.
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object getAttribute(String name)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // No cast is applied: the attribute is returned as whatever object the server
                // sent, and a null reply stays null.
                return ref.invoke(this, methodGetAttribute, new Object[] { name }, -7800346774713984066L);
            } else {
                // Index 4 in operations is getAttribute.
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(name);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    // readObject must resolve the attribute's class locally; if it cannot, the
                    // ClassNotFoundException clause below turns that into UnmarshalException.
                    return in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // getAttribute declares only RemoteException, so any other checked exception from the
            // remote side is wrapped here.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String[] getAttributeNames()
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // null stands for an empty argument list in the reflective invoke.
                return (String[]) ref.invoke(this, methodGetAttributeNames, null, -4559656919911100767L);
            } else {
                // With no arguments, the old protocol skips the output stream and invokes right
                // after opening call 5.
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    // The returned array is cast to String[], and a null reply stays null.
                    return (String[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public RemoteItem getItem(String absPath)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The reply is cast to RemoteItem; a reply of another type raises
                // ClassCastException through the RuntimeException clause.
                return (RemoteItem) ref.invoke(this, methodGetItem, new Object[] { absPath }, 2783787053146611123L);
            } else {
                // Index 6 in operations is getItem.
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The absolute path is the only argument, written as an object.
                    out.writeObject(absPath);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (RemoteItem) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            // A RepositoryException raised remotely comes out of invoke and is passed on
            // unchanged.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String[] getLockTokens()
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments, so the argument array is null. The reply is cast to the token
                // array.
                return (String[]) ref.invoke(this, methodGetLockTokens, null, -2746496927817553195L);
            } else {
                // Index 7 in operations is getLockTokens.
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (String[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // The token array has been read or the read has failed by the time the call is
                    // released here.
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public String getNamespacePrefix(String uri)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The URI is the single argument, and the prefix String is the reply.
                return (String) ref.invoke(this, methodGetNamespacePrefix, new Object[] { uri }, 6008562157583943606L);
            } else {
                // Index 8 in operations is getNamespacePrefix.
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(uri);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            // Declared, so a repository failure during the prefix lookup reaches the caller
            // unchanged.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String[] getNamespacePrefixes()
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // No arguments, and the reply is cast to an array of prefixes.
                return (String[]) ref.invoke(this, methodGetNamespacePrefixes, null, -4752304902550944763L);
            } else {
                // Index 9 in operations is getNamespacePrefixes; the argument stream is never
                // opened.
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (String[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public String getNamespaceURI(String prefix)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The inverse of getNamespacePrefix: the prefix goes out and the URI comes back.
                return (String) ref.invoke(this, methodGetNamespaceURI, new Object[] { prefix }, -4243982580097922320L);
            } else {
                // Index 10 in operations; passing 8 by mistake would run the prefix lookup
                // instead.
                RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(prefix);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public RemoteNode getNodeByUUID(String uuid)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The identifier string goes out, and the reply is cast to RemoteNode.
                return (RemoteNode) ref.invoke(this, methodGetNodeByUUID, new Object[] { uuid }, 7011506050805036154L);
            } else {
                // Index 11 in operations is getNodeByUUID.
                RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(uuid);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (RemoteNode) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // The call is released after the node reference is read, whether or not the
                    // read succeeds.
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public RemoteNode getRootNode()
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // No arguments, and the reply is cast to RemoteNode.
                return (RemoteNode) ref.invoke(this, methodGetRootNode, null, 7855122957725522058L);
            } else {
                // Index 12 in operations is getRootNode; it is invoked without writing any
                // arguments.
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (RemoteNode) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public String getUserID()
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments, and the user id comes back as a String, possibly null.
                return (String) ref.invoke(this, methodGetUserID, null, -5477912357115186286L);
            } else {
                // Index 13 in operations is getUserID.
                RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // getUserID declares no RepositoryException, so one raised remotely would be wrapped
            // here as an undeclared checked exception.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public RemoteWorkspace getWorkspace()
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments, and the reply is cast to RemoteWorkspace.
                return (RemoteWorkspace) ref.invoke(this, methodGetWorkspace, null, 8346793966254747905L);
            } else {
                // Index 14 in operations is getWorkspace.
                RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    return (RemoteWorkspace) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Only RemoteException is declared, so every other checked exception is wrapped.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasPendingChanges()
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The reflective invoke returns a boxed Boolean, which is unwrapped here.
                return ((Boolean) ref.invoke(this, methodHasPendingChanges, null, 7843819133936047802L)).booleanValue();
            } else {
                // Index 15 in operations is hasPendingChanges.
                RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    // The old protocol reads a primitive boolean, so no ClassNotFoundException can
                    // arise and only IOException is handled.
                    return in.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // Releases the call after the single boolean byte has been read.
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public RemoteSession impersonate(Credentials credentials)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The credentials are marshalled like any other argument. On the old path, a
                // failure to write them becomes MarshalException.
                return (RemoteSession) ref.invoke(this, methodImpersonate, new Object[] { credentials }, 7804684538050170046L);
            } else {
                // Index 16 in operations is impersonate.
                RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(credentials);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    // The new session arrives as an object and is cast to RemoteSession.
                    return (RemoteSession) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public void importXML(String absPath, byte[] data, int uuidBehavior)
            throws IOException, RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // uuidBehavior is boxed as an Integer for the argument array, while the byte array
                // travels as a single object.
                ref.invoke(this, methodImportXML,
                    new Object[] { absPath, data, new Integer(uuidBehavior) }, -3334853046708425611L);
            } else {
                // Index 17 in operations is importXML.
                RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(absPath);
                    out.writeObject(data);
                    // The int is written raw with writeInt, four bytes, after the path and data
                    // objects, matching the int in the operations string.
                    out.writeInt(uuidBehavior);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
    
                ref.invoke(call);
                // No return value to read, so the call is released immediately after invoke.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            // IOException is declared and also covers the RMI exceptions raised by marshalling and
            // invocation.
            throw e;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isLive()
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // The boxed Boolean reply is unwrapped to the primitive result.
                return ((Boolean) ref.invoke(this, methodIsLive, null, -3750467074148918330L)).booleanValue();
            } else {
                // Index 18 in operations is isLive.
                RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    // A primitive read, so only IOException needs handling.
                    return in.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public boolean itemExists(String absPath)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // One path argument goes out and a boxed Boolean comes back and is unwrapped.
                return ((Boolean) ref.invoke(this, methodItemExists, new Object[] { absPath }, 2914897647298511811L)).booleanValue();
            } else {
                // Index 19 in operations is itemExists.
                RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(absPath);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
    
                ref.invoke(call);
    
                try {
                    ObjectInput in = call.getInputStream();
                    // Reads the primitive boolean written by the remote side.
                    return in.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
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
     * {@inheritDoc}
     */
    public void logout()
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments and no result are used.
                ref.invoke(this, methodLogout, null, -2314256391406573046L);
            } else {
                // Index 20 in operations is logout. The call is invoked and released without
                // touching either stream.
                RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
                ref.invoke(call);
                ref.done(call);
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
     * {@inheritDoc}
     */
    public void move(String srcAbsPath, String destAbsPath)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // Source and destination are passed in signature order, source first.
                ref.invoke(this, methodMove, new Object[] { srcAbsPath, destAbsPath }, 8907157583254783224L);
            } else {
                // Index 21 in operations is move.
                RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(srcAbsPath);
                    // The destination is written after the source, so swapping these lines would
                    // reverse the move.
                    out.writeObject(destAbsPath);
                } catch (IOException e) {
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
     * {@inheritDoc}
     */
    public void refresh(boolean keepChanges)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // The keepChanges flag is boxed as Boolean.TRUE or Boolean.FALSE.
                ref.invoke(this, methodRefresh, new Object[] { keepChanges ? Boolean.TRUE : Boolean.FALSE }, 6145905710067060550L);
            } else {
                // Index 22 in operations is refresh.
                RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The old path sends the flag as one raw boolean byte.
                    out.writeBoolean(keepChanges);
                } catch (IOException e) {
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
     * {@inheritDoc}
     */
    public void removeLockToken(String lockToken)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // The same single-argument shape as addLockToken, but with a different Method
                // handle and opnum.
                ref.invoke(this, methodRemoveLockToken, new Object[] { lockToken }, -3195038628595855796L);
            } else {
                // Index 23 in operations is removeLockToken; passing 0 would add the token
                // instead.
                RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(lockToken);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
    
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Only RemoteException is declared, so any other checked exception from the server is
            // wrapped.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void save()
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // No arguments; only completion or an exception matters.
                ref.invoke(this, methodSave, null, -4949911113651036540L);
            } else {
                // Index 24 in operations is save. The call is opened, invoked and released with no
                // stream use.
                RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RepositoryException e) {
            // A RepositoryException raised remotely during save passes through unchanged.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setNamespacePrefix(String prefix, String uri)
            throws RemoteException, RepositoryException {
        try {
            if (useNewInvoke) {
                // Prefix first, then URI, matching the signature.
                ref.invoke(this, methodSetNamespacePrefix, new Object[] { prefix, uri }, -4858806801615826127L);
            } else {
                // Index 25, the last entry in operations, is setNamespacePrefix.
                RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(prefix);
                    // The URI follows the prefix on the stream, in the same order as the
                    // operations string.
                    out.writeObject(uri);
                } catch (IOException e) {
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
            // The final fallback for this method: any checked exception other than the declared
            // ones is wrapped as unexpected.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

}
