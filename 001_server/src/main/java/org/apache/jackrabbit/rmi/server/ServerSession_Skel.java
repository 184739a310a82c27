/*
 * Receives remote calls for a ServerSession on the server side of RMI and turns each into a direct
 * method call on that object. dispatch first settles which operation is wanted. A negative opnum
 * means the caller sent a per-method hash, which is matched against a fixed list of 26 values to
 * yield an index. A non-negative opnum is accepted only if the caller's hash equals interfaceHash.
 * The index then selects a switch case that reads the arguments in declaration order, releases the
 * input stream, invokes the session, opens the result stream as a normal return and writes any
 * return value; case i serves the signature at position i of the table that getOperations exposes.
 */
package org.apache.jackrabbit.rmi.server;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

import javax.jcr.Credentials;

import org.apache.jackrabbit.rmi.remote.RemoteItem;
import org.apache.jackrabbit.rmi.remote.RemoteNode;
import org.apache.jackrabbit.rmi.remote.RemoteSession;
import org.apache.jackrabbit.rmi.remote.RemoteWorkspace;

/**
 * Keeps no instance state: the table and the interface hash are static, and every call gets its
 * target and streams as arguments, so one instance can serve any number of ServerSession objects.
 */
public final class ServerSession_Skel
    implements Skeleton {

    /**
     * Signature strings for the 26 operations; an entry's position in this array is the operation
     * number used by dispatch. For example, position 17 is importXML, and case 17 reads a path, a
     * byte array and an int in that order. Reordering entries without renumbering the hash mapping
     * and the switch cases would send calls to the wrong session method.
     */
    private static final Operation[] operations = new Operation[] {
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
    
    /**
     * Value the caller must send alongside a non-negative opnum; any other value makes dispatch
     * reject the call with SkeletonMismatchException before touching the stream or the session.
     */
    private static final long interfaceHash = -1771723397491976554L;

    /**
     * Returns a copy of the array so that callers can rearrange or overwrite entries without
     * changing the shared static table; the Operation objects themselves are shared, not copied.
     */
    public Operation[] getOperations() {
        return operations.clone();
    }

    /**
     * Serves one incoming call: resolves the operation number, casts remote to ServerSession and
     * runs the matching case. A stream failure while reading arguments surfaces as
     * UnmarshalException, and one while writing the return surfaces as MarshalException.
     * Exceptions thrown by the session method itself are not caught here; they leave dispatch
     * before any result stream is requested, so no normal return is written.
     */
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
            throws Exception {
        // A negative opnum means the operation is named by hash rather than by number, and the
        // hash is turned into the array index here. For example, a hash of -2314256391406573046L
        // becomes opnum 20, which case 20 serves as logout.
        if (opnum < 0) {
            // Each branch compares the incoming hash with a fixed value and assigns the position
            // of the matching entry in operations; each value must stay paired with its position.
            if (hash == -2478451171898514914L) {
                opnum = 0;
            } else if (hash == 4172109926025062030L) {
                opnum = 1;
            } else if (hash == -1384984970294218312L) {
                opnum = 2;
            } else if (hash == -972259719243019305L) {
                opnum = 3;
            } else if (hash == -7800346774713984066L) {
                opnum = 4;
            } else if (hash == -4559656919911100767L) {
                opnum = 5;
            } else if (hash == 2783787053146611123L) {
                opnum = 6;
            } else if (hash == -2746496927817553195L) {
                opnum = 7;
            } else if (hash == 6008562157583943606L) {
                opnum = 8;
            } else if (hash == -4752304902550944763L) {
                opnum = 9;
            } else if (hash == -4243982580097922320L) {
                opnum = 10;
            } else if (hash == 7011506050805036154L) {
                opnum = 11;
            } else if (hash == 7855122957725522058L) {
                opnum = 12;
            } else if (hash == -5477912357115186286L) {
                opnum = 13;
            } else if (hash == 8346793966254747905L) {
                opnum = 14;
            } else if (hash == 7843819133936047802L) {
                opnum = 15;
            } else if (hash == 7804684538050170046L) {
                opnum = 16;
            } else if (hash == -3334853046708425611L) {
                opnum = 17;
            } else if (hash == -3750467074148918330L) {
                opnum = 18;
            } else if (hash == 2914897647298511811L) {
                opnum = 19;
            } else if (hash == -2314256391406573046L) {
                opnum = 20;
            } else if (hash == 8907157583254783224L) {
                opnum = 21;
            } else if (hash == 6145905710067060550L) {
                opnum = 22;
            } else if (hash == -3195038628595855796L) {
                opnum = 23;
            } else if (hash == -4949911113651036540L) {
                opnum = 24;
            } else if (hash == -4858806801615826127L) {
                opnum = 25;
            } else {
                // An unknown hash is rejected before any argument is read or the session is
                // touched.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // When a number is given directly, the interface hash is the only check that caller
            // and dispatcher agree on the table; the number itself is checked only by the switch
            // default.
            if (hash != interfaceHash) {
                throw new SkeletonMismatchException("interface hash mismatch");
            }
        }

        // Throws ClassCastException if the target object is not a ServerSession; this happens
        // after operation resolution, so a bad hash or interface hash is reported first.
        ServerSession session = (ServerSession) remote;
        // Each case keeps the same order: read the arguments, release the input stream in a
        // finally block so it is freed even when reading fails, call the session, then call
        // getResultStream(true) to start a normal return. Reading must finish before the release,
        // and the result stream is opened only after the session call returns.
        switch (opnum) {
            case 0: {
                String lockToken;
                try {
                    ObjectInput in = call.getInputStream();
                    // The cast sits outside the catch clauses, so an argument of the wrong type
                    // escapes as ClassCastException rather than UnmarshalException; a null
                    // argument casts to null and is passed on unchanged.
                    lockToken = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // Runs whether reading succeeded or threw, so the stream is not left held when
                    // the call ends in an UnmarshalException.
                    call.releaseInputStream();
                }
                session.addLockToken(lockToken);
                try {
                    // For a void method nothing is written; opening the result stream with true is
                    // itself the success reply.
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Two strings are read in the order the caller wrote them, path first, then actions;
            // since both are strings, swapping the reads would pass each value to the other
            // parameter without any exception.
            case 1: {
                String absPath;
                String actions;
                try {
                    ObjectInput in = call.getInputStream();
                    absPath = (String) in.readObject();
                    actions = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                session.checkPermission(absPath, actions);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Mixes an object and primitives: the path is read with readObject and the two flags
            // with readBoolean, so the caller must have written them the same way and in the same
            // order to keep the stream aligned.
            case 2: {
                String absPath;
                boolean skipBinary;
                boolean noRecurse;
                try {
                    ObjectInput in = call.getInputStream();
                    absPath = (String) in.readObject();
                    skipBinary = in.readBoolean();
                    noRecurse = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The exported document comes back as a byte array and is written as a single
                // object, so a null result is also sent as a value.
                byte[] result = session.exportDocumentView(absPath, skipBinary, noRecurse);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Same argument layout as case 2; only the session method differs, so the two cases
            // must stay in step with their table entries at positions 2 and 3.
            case 3: {
                String absPath;
                boolean skipBinary;
                boolean noRecurse;
                try {
                    ObjectInput in = call.getInputStream();
                    absPath = (String) in.readObject();
                    skipBinary = in.readBoolean();
                    noRecurse = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                byte[] result = session.exportSystemView(absPath, skipBinary, noRecurse);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 4: {
                String name;
                try {
                    ObjectInput in = call.getInputStream();
                    name = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                Object result = session.getAttribute(name);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // The attribute is whatever object the session returns; if it cannot be
                    // serialized, writeObject throws an IOException subclass, which is reported as
                    // MarshalException after the session call has already run.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 5: {
                // No arguments are declared, but the input stream is still released before the
                // session call, as in every other case.
                call.releaseInputStream();
                String[] result = session.getAttributeNames();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Takes a single absolute path; the session lookup runs only after the path has been
            // read and the stream released, and the RemoteItem it returns is written as one
            // object.
            case 6: {
                String absPath;
                try {
                    ObjectInput in = call.getInputStream();
                    absPath = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                RemoteItem result = session.getItem(absPath);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 7: {
                call.releaseInputStream();
                // Lock tokens come back as a String array; whatever array the session returns,
                // empty or null, is written as-is by writeObject.
                String[] result = session.getLockTokens();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Maps a namespace URI to its prefix; case 10 is the reverse lookup and reads a prefix
            // instead.
            case 8: {
                String uri;
                try {
                    ObjectInput in = call.getInputStream();
                    uri = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String result = session.getNamespacePrefix(uri);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Takes no arguments, like cases 5 and 7, and returns the whole prefix list in one
            // String array.
            case 9: {
                call.releaseInputStream();
                String[] result = session.getNamespacePrefixes();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 10: {
                String prefix;
                try {
                    ObjectInput in = call.getInputStream();
                    prefix = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String result = session.getNamespaceURI(prefix);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // The node is looked up by the single string read here, and the result is sent back as
            // a RemoteNode object.
            case 11: {
                String uuid;
                try {
                    ObjectInput in = call.getInputStream();
                    uuid = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                RemoteNode result = session.getNodeByUUID(uuid);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Cases 12, 13 and 14 take no arguments and differ only in the getter called and the
            // type of object written.
            case 12: {
                call.releaseInputStream();
                RemoteNode result = session.getRootNode();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 13: {
                call.releaseInputStream();
                String result = session.getUserID();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 14: {
                call.releaseInputStream();
                RemoteWorkspace result = session.getWorkspace();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 15: {
                call.releaseInputStream();
                boolean result = session.hasPendingChanges();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // A boolean result is written with writeBoolean, not writeObject, so the
                    // caller must read a primitive; the same holds for cases 18 and 19.
                    out.writeBoolean(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 16: {
                Credentials credentials;
                try {
                    ObjectInput in = call.getInputStream();
                    // The credentials arrive as a serialized object whose class must be loadable
                    // here; otherwise the ClassNotFoundException becomes an UnmarshalException.
                    // The RemoteSession returned by impersonate is written back as the result.
                    credentials = (Credentials) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                RemoteSession result = session.impersonate(credentials);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Three arguments of three kinds are read in sequence: the target path and the XML
            // content as objects, then uuidBehavior as a primitive.
            case 17: {
                String absPath;
                byte[] data;
                int uuidBehavior;
                try {
                    ObjectInput in = call.getInputStream();
                    absPath = (String) in.readObject();
                    // The whole document arrives as one byte array, so its full size is held in
                    // memory before importXML runs.
                    data = (byte[]) in.readObject();
                    // readInt reads the value in the stream's primitive format, so the caller must
                    // have written it with writeInt, not as an Integer object.
                    uuidBehavior = in.readInt();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                session.importXML(absPath, data, uuidBehavior);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 18: {
                call.releaseInputStream();
                // Liveness is reported as a primitive boolean; like every no-argument case, this
                // one releases the input stream first.
                boolean result = session.isLive();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Existence check on one path; the result is written with writeBoolean, matching the
            // boolean in the table signature at position 19.
            case 19: {
                String absPath;
                try {
                    ObjectInput in = call.getInputStream();
                    absPath = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean result = session.itemExists(absPath);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 20: {
                call.releaseInputStream();
                // logout runs after the input is released and before the reply starts, so if the
                // result stream then fails to open, the logout has already taken effect and the
                // caller sees a MarshalException.
                session.logout();
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Reads source, then destination, and passes them straight to move; both reads share
            // one try block, so a failure on either aborts before move is called.
            case 21: {
                String srcAbsPath;
                String destAbsPath;
                try {
                    ObjectInput in = call.getInputStream();
                    srcAbsPath = (String) in.readObject();
                    destAbsPath = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                session.move(srcAbsPath, destAbsPath);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 22: {
                boolean keepChanges;
                try {
                    ObjectInput in = call.getInputStream();
                    keepChanges = in.readBoolean();
                } catch (java.io.IOException e) {
                    // Only IOException is caught here because readBoolean, unlike readObject, does
                    // not declare ClassNotFoundException.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                session.refresh(keepChanges);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Mirrors case 0, with removeLockToken in place of addLockToken; both take the token
            // as a single string.
            case 23: {
                String lockToken;
                try {
                    ObjectInput in = call.getInputStream();
                    lockToken = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                session.removeLockToken(lockToken);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 24: {
                call.releaseInputStream();
                // save receives no arguments, and as with logout, its effect is complete before
                // the reply is opened; a marshalling failure after it is not followed by any
                // rollback in this method.
                session.save();
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Reads prefix, then URI, the same order as the table signature at position 25, and
            // passes the pair to setNamespacePrefix.
            case 25: {
                String prefix;
                String uri;
                try {
                    ObjectInput in = call.getInputStream();
                    prefix = (String) in.readObject();
                    uri = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                session.setNamespacePrefix(prefix, uri);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            default:
                // Reached only when a non-negative opnum with a matching interface hash lies
                // outside 0 through 25; a negative opnum is either resolved to 0 through 25 or
                // rejected earlier.
                throw new UnmarshalException("invalid method number");
        }

    }
}
