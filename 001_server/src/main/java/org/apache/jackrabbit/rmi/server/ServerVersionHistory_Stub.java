/*
 * Acts as the client-side proxy for a remote version-history node: each public method forwards one
 * call through the RemoteRef inherited as ref and returns what the far side sends back. A static
 * flag, set once when the class initializes, picks the path for every call. One path is the
 * reflective RemoteRef.invoke with a cached Method and a per-method long. The other opens a
 * RemoteCall by its index in the operations table, writes the arguments, invokes, reads the result
 * and calls done. RuntimeException, RemoteException and, where declared, RepositoryException pass
 * unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package org.apache.jackrabbit.rmi.server;

import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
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
 * Implements RemoteVersionHistory together with RemoteNode and RemoteItem, so one stub answers
 * version-history, node and item calls alike; the static block looks up each cached Method on one
 * of these three interfaces, and that choice must name an interface that actually declares the
 * method or the lookup fails.
 */
public final class ServerVersionHistory_Stub extends RemoteStub implements RemoteVersionHistory, RemoteNode, RemoteItem, Remote {
   /**
    * RemoteStub is Serializable, so this value pins the stream identity of the stub class; a stub
    * serialized under a different value would be rejected when read back.
    */
   private static final long serialVersionUID = 2L;
   /**
    * The position of each signature in this array is the operation number the matching method
    * passes to newCall, and the receiving side resolves the call from it; reordering, inserting or
    * removing an entry shifts every later index and sends calls to the wrong remote method. There
    * are 69 entries, numbered 0 to 68.
    */
   private static final java.rmi.server.Operation[] operations = new java.rmi.server.Operation[]{new java.rmi.server.Operation("void addMixin(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteNode addNode(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteNode addNode(java.lang.String, java.lang.String)"), new java.rmi.server.Operation("void addVersionLabel(java.lang.String, java.lang.String, boolean)"), new java.rmi.server.Operation("boolean canAddMixin(java.lang.String)"), new java.rmi.server.Operation("void cancelMerge(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteVersion checkin()"), new java.rmi.server.Operation("void checkout()"), new java.rmi.server.Operation("void doneMerge(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getAllVersions()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteItem getAncestor(int)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteVersion getBaseVersion()"), new java.rmi.server.Operation("java.lang.String getCorrespondingNodePath(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteNodeDefinition getDefinition()"), new java.rmi.server.Operation("int getDepth()"), new java.rmi.server.Operation("int getIndex()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteLock getLock()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteNodeType getMixinNodeTypes()[]"), new java.rmi.server.Operation("java.lang.String getName()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteNode getNode(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getNodes()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getNodes(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteNode getParent()"), new java.rmi.server.Operation("java.lang.String getPath()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteItem getPrimaryItem()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteNodeType getPrimaryNodeType()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getProperties()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getProperties(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty getProperty(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator getReferences()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteVersion getRootVersion()"), new java.rmi.server.Operation("java.lang.String getUUID()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteVersion getVersion(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteVersion getVersionByLabel(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteVersionHistory getVersionHistory()"), new java.rmi.server.Operation("java.lang.String getVersionLabels()[]"), new java.rmi.server.Operation("java.lang.String getVersionLabels(java.lang.String)[]"), new java.rmi.server.Operation("java.lang.String getVersionableUUID()"), new java.rmi.server.Operation("boolean hasNode(java.lang.String)"), new java.rmi.server.Operation("boolean hasNodes()"), new java.rmi.server.Operation("boolean hasProperties()"), new java.rmi.server.Operation("boolean hasProperty(java.lang.String)"), new java.rmi.server.Operation("boolean hasVersionLabel(java.lang.String)"), new java.rmi.server.Operation("boolean hasVersionLabel(java.lang.String, java.lang.String)"), new java.rmi.server.Operation("boolean holdsLock()"), new java.rmi.server.Operation("boolean isCheckedOut()"), new java.rmi.server.Operation("boolean isLocked()"), new java.rmi.server.Operation("boolean isModified()"), new java.rmi.server.Operation("boolean isNew()"), new java.rmi.server.Operation("boolean isNodeType(java.lang.String)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteLock lock(boolean, boolean)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteIterator merge(java.lang.String, boolean)"), new java.rmi.server.Operation("void orderBefore(java.lang.String, java.lang.String)"), new java.rmi.server.Operation("void refresh(boolean)"), new java.rmi.server.Operation("void remove()"), new java.rmi.server.Operation("void removeMixin(java.lang.String)"), new java.rmi.server.Operation("void removeVersion(java.lang.String)"), new java.rmi.server.Operation("void removeVersionLabel(java.lang.String)"), new java.rmi.server.Operation("void restore(java.lang.String, java.lang.String, boolean)"), new java.rmi.server.Operation("void restore(java.lang.String, boolean)"), new java.rmi.server.Operation("void restoreByLabel(java.lang.String, boolean)"), new java.rmi.server.Operation("void restoreByUUID(java.lang.String, boolean)"), new java.rmi.server.Operation("void save()"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty setProperty(java.lang.String, javax.jcr.Value)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty setProperty(java.lang.String, javax.jcr.Value, int)"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty setProperty(java.lang.String, javax.jcr.Value[])"), new java.rmi.server.Operation("org.apache.jackrabbit.rmi.remote.RemoteProperty setProperty(java.lang.String, javax.jcr.Value[], int)"), new java.rmi.server.Operation("void unlock()"), new java.rmi.server.Operation("void update(java.lang.String)")};
   /**
    * Passed to every newCall below. The fallback protocol sends it with each call so the receiving
    * side can reject a stub built against a different interface.
    */
   private static final long interfaceHash = -7352551162032096326L;
   /**
    * Written only inside the static initializer, which the JVM completes before any method of this
    * class can run, so every thread reads the final value without extra synchronization; it stays
    * at its default false until the block sets it.
    */
   private static boolean useNewInvoke;
   /**
    * The numeric suffix of each Method field equals the operation number the same method uses on
    * the fallback path, so $method_lock_50 pairs with operations[50]; the fields stay null unless
    * the static block assigns them, and they are read only when useNewInvoke is true.
    */
   private static java.lang.reflect.Method $method_addMixin_0;
   private static java.lang.reflect.Method $method_addNode_1;
   private static java.lang.reflect.Method $method_addNode_2;
   private static java.lang.reflect.Method $method_addVersionLabel_3;
   private static java.lang.reflect.Method $method_canAddMixin_4;
   private static java.lang.reflect.Method $method_cancelMerge_5;
   private static java.lang.reflect.Method $method_checkin_6;
   private static java.lang.reflect.Method $method_checkout_7;
   private static java.lang.reflect.Method $method_doneMerge_8;
   private static java.lang.reflect.Method $method_getAllVersions_9;
   private static java.lang.reflect.Method $method_getAncestor_10;
   private static java.lang.reflect.Method $method_getBaseVersion_11;
   private static java.lang.reflect.Method $method_getCorrespondingNodePath_12;
   private static java.lang.reflect.Method $method_getDefinition_13;
   private static java.lang.reflect.Method $method_getDepth_14;
   private static java.lang.reflect.Method $method_getIndex_15;
   private static java.lang.reflect.Method $method_getLock_16;
   private static java.lang.reflect.Method $method_getMixinNodeTypes_17;
   private static java.lang.reflect.Method $method_getName_18;
   private static java.lang.reflect.Method $method_getNode_19;
   private static java.lang.reflect.Method $method_getNodes_20;
   private static java.lang.reflect.Method $method_getNodes_21;
   private static java.lang.reflect.Method $method_getParent_22;
   private static java.lang.reflect.Method $method_getPath_23;
   private static java.lang.reflect.Method $method_getPrimaryItem_24;
   private static java.lang.reflect.Method $method_getPrimaryNodeType_25;
   private static java.lang.reflect.Method $method_getProperties_26;
   private static java.lang.reflect.Method $method_getProperties_27;
   private static java.lang.reflect.Method $method_getProperty_28;
   private static java.lang.reflect.Method $method_getReferences_29;
   private static java.lang.reflect.Method $method_getRootVersion_30;
   private static java.lang.reflect.Method $method_getUUID_31;
   private static java.lang.reflect.Method $method_getVersion_32;
   private static java.lang.reflect.Method $method_getVersionByLabel_33;
   private static java.lang.reflect.Method $method_getVersionHistory_34;
   private static java.lang.reflect.Method $method_getVersionLabels_35;
   private static java.lang.reflect.Method $method_getVersionLabels_36;
   private static java.lang.reflect.Method $method_getVersionableUUID_37;
   private static java.lang.reflect.Method $method_hasNode_38;
   private static java.lang.reflect.Method $method_hasNodes_39;
   private static java.lang.reflect.Method $method_hasProperties_40;
   private static java.lang.reflect.Method $method_hasProperty_41;
   private static java.lang.reflect.Method $method_hasVersionLabel_42;
   private static java.lang.reflect.Method $method_hasVersionLabel_43;
   private static java.lang.reflect.Method $method_holdsLock_44;
   private static java.lang.reflect.Method $method_isCheckedOut_45;
   private static java.lang.reflect.Method $method_isLocked_46;
   private static java.lang.reflect.Method $method_isModified_47;
   private static java.lang.reflect.Method $method_isNew_48;
   private static java.lang.reflect.Method $method_isNodeType_49;
   private static java.lang.reflect.Method $method_lock_50;
   private static java.lang.reflect.Method $method_merge_51;
   private static java.lang.reflect.Method $method_orderBefore_52;
   private static java.lang.reflect.Method $method_refresh_53;
   private static java.lang.reflect.Method $method_remove_54;
   private static java.lang.reflect.Method $method_removeMixin_55;
   private static java.lang.reflect.Method $method_removeVersion_56;
   private static java.lang.reflect.Method $method_removeVersionLabel_57;
   private static java.lang.reflect.Method $method_restore_58;
   private static java.lang.reflect.Method $method_restore_59;
   private static java.lang.reflect.Method $method_restoreByLabel_60;
   private static java.lang.reflect.Method $method_restoreByUUID_61;
   private static java.lang.reflect.Method $method_save_62;
   private static java.lang.reflect.Method $method_setProperty_63;
   private static java.lang.reflect.Method $method_setProperty_64;
   private static java.lang.reflect.Method $method_setProperty_65;
   private static java.lang.reflect.Method $method_setProperty_66;
   private static java.lang.reflect.Method $method_unlock_67;
   private static java.lang.reflect.Method $method_update_68;
   /**
    * Leaves the inherited ref unset; RemoteObject's own deserialization restores ref when a stub
    * built this way is read from a stream.
    */
   public ServerVersionHistory_Stub() {
   }

   /**
    * Every forwarding method below calls through the ref stored here, on both paths.
    */
   public ServerVersionHistory_Stub(RemoteRef ref) {
      super(ref);
   }

   /**
    * Forwards mixinName and returns nothing, so neither path reads a reply. The reflective path
    * hands an argument array to ref.invoke; the fallback path opens call 0, writes the name as one
    * serialized object, invokes and releases the call.
    */
   public void addMixin(String mixinName) throws RepositoryException, RemoteException {
      try {
         // The flag is fixed when the class initializes, so every call on every instance takes the
         // same branch; both branches must therefore reach the same remote method with the same
         // arguments.
         if (useNewInvoke) {
            // The trailing long is passed as the method hash that RemoteRef.invoke sends with the
            // call so the receiving side can identify addMixin; it stays paired with
            // $method_addMixin_0 and can't be changed on this side alone.
            this.ref.invoke(this, $method_addMixin_0, new Object[]{mixinName}, 2028801885694553889L);
         } else {
            // Operation number 0 is the index of "void addMixin(java.lang.String)" in operations.
            RemoteCall call = this.ref.newCall(this, operations, 0, interfaceHash);

            // Arguments go out in parameter order and the receiving side reads them back in that
            // same order; with more than one argument, swapping two writes hands each value to the
            // wrong parameter.
            try {
               // The output stream belongs to this call only; whatever is written here forms the
               // argument list for operation 0.
               ObjectOutput out = call.getOutputStream();
               out.writeObject(mixinName);
            } catch (IOException e) {
               // MarshalException is itself a RemoteException, so it reaches the caller through
               // the RemoteException clause below and is not wrapped again.
               throw new MarshalException("error marshalling arguments", e);
            }

            // Sends the call and waits for the reply; if the remote implementation threw, that
            // exception comes out of this invoke and is sorted by the catch clauses below.
            this.ref.invoke(call);
            // Runs only after invoke returns normally; with no return value there is nothing to
            // read before the call is released.
            this.ref.done(call);
         }

      } catch (RuntimeException e) {
         // Listed ahead of the final Exception clause so unchecked exceptions, such as a
         // ClassCastException from a reply cast, reach the caller exactly as thrown.
         throw e;
      } catch (RemoteException e) {
         // Covers transport failures as well as MarshalException, UnmarshalException and
         // UnexpectedException, all subclasses of RemoteException, so none of them is wrapped
         // twice.
         throw e;
      } catch (RepositoryException e) {
         // Repository errors raised by the remote implementation come back out of invoke and are
         // rethrown with their own type, so callers can catch them as they would locally.
         throw e;
      } catch (Exception e) {
         // Anything left is a checked exception the method doesn't declare; wrapping it in
         // UnexpectedException, a RemoteException, lets it leave a method whose throws clause
         // allows only RemoteException and RepositoryException.
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Sends relPath under operation 1 and returns the RemoteNode the far side writes back.
    * Operation 1 is the one-argument overload; operation 2 expects a second string, so using it
    * here would leave the receiver reading past the end of the arguments.
    */
   public RemoteNode addNode(String relPath) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            // ref.invoke returns Object, so the reply is cast to the declared return type and
            // returned at once; this path needs no local result variable and no call to done.
            return (RemoteNode)this.ref.invoke(this, $method_addNode_1, new Object[]{relPath}, -2415975031750677373L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 1, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(relPath);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            // Declared outside the try so the value can still be returned after the finally block
            // has released the call.
            RemoteNode result;
            try {
               ObjectInput in = call.getInputStream();
               // The reply is a single serialized object cast to RemoteNode; a reply of another
               // type throws ClassCastException, which the RuntimeException clause passes on
               // unchanged.
               result = (RemoteNode)in.readObject();
            } catch (IOException e) {
               // An I/O failure while reading the reply becomes UnmarshalException, which still
               // counts as a RemoteException for the caller.
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               // ClassNotFoundException arises when the reply names a class this side can't load;
               // it gets the same UnmarshalException wrapping as an I/O failure.
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               // done sits in finally so the call is released whether the read succeeds, fails, or
               // the cast throws.
               this.ref.done(call);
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
    * Operation 2, the two-string overload: relPath is written before primaryNodeTypeName, in the
    * order the signature at operations[2] lists them, and a RemoteNode is read back.
    */
   public RemoteNode addNode(String relPath, String primaryNodeTypeName) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            // Both strings go into the argument array in parameter order; the long differs from
            // the one-argument overload's, which is how the receiver tells the two overloads apart
            // on this path.
            return (RemoteNode)this.ref.invoke(this, $method_addNode_2, new Object[]{relPath, primaryNodeTypeName}, 1712736846322124509L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 2, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(relPath);
               out.writeObject(primaryNodeTypeName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            // Assigned only inside the try below; every exit from that try other than a successful
            // read throws, so the return after it always has a value.
            RemoteNode result;
            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteNode)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 3 sends two strings and a boolean and reads no reply; its Method is looked up on
    * RemoteVersionHistory rather than RemoteNode.
    */
   public void addVersionLabel(String versionName, String label, boolean moveLabel) throws RemoteException, RepositoryException {
      try {
         if (useNewInvoke) {
            // moveLabel is boxed because an Object array can't hold a primitive; the Method was
            // found with Boolean.TYPE, so it still describes the parameter as a primitive boolean.
            this.ref.invoke(this, $method_addVersionLabel_3, new Object[]{versionName, label, new Boolean(moveLabel)}, 657375007929151090L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 3, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(versionName);
               out.writeObject(label);
               // The flag goes out as a primitive with writeBoolean, a single byte after the two
               // objects; the receiver must read it with readBoolean at exactly this position to
               // stay in step with the stream.
               out.writeBoolean(moveLabel);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 4 sends one string and receives a primitive boolean, so the two paths unwrap the
    * answer differently.
    */
   public boolean canAddMixin(String mixinName) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            // The reflective reply arrives as a Boolean object; it is kept in a local and unboxed
            // by the return statement that follows.
            Boolean boxedResult = (Boolean)this.ref.invoke(this, $method_canAddMixin_4, new Object[]{mixinName}, -6777011729026970L);
            // Unboxing happens here; a null reply would throw NullPointerException, which the
            // RuntimeException clause rethrows as is.
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 4, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(mixinName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            // A primitive local, so the fallback path never builds a Boolean object for the
            // answer.
            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               // readBoolean reads one byte from the reply, so unlike the object-returning methods
               // there is no ClassNotFoundException to catch.
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 5 sends versionUUID and expects no reply; doneMerge at operation 8 has the same
    * argument layout, so only the index and the long keep the two apart.
    */
   public void cancelMerge(String versionUUID) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_cancelMerge_5, new Object[]{versionUUID}, 4478311965209845914L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 5, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(versionUUID);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 6 takes no arguments and returns the RemoteVersion the far side writes back.
    */
   public RemoteVersion checkin() throws RepositoryException, RemoteException {
      try {
         // Declared before the branch but assigned only on the fallback path; the reflective
         // branch returns the cast reply directly.
         RemoteVersion result;
         if (useNewInvoke) {
            // With no parameters the argument array is null; the cast only gives the null literal
            // its array type.
            return (RemoteVersion)this.ref.invoke(this, $method_checkin_6, (Object[])null, 176136186767644477L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 6, interfaceHash);
            // Nothing is written before invoke because operation 6 has no parameters, so the
            // output stream is never requested.
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteVersion)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 7 has no arguments and no reply, so the fallback path is only newCall, invoke and
    * done.
    */
   public void checkout() throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_checkout_7, (Object[])null, 6153307880765361497L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 7, interfaceHash);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 8 is the counterpart of cancelMerge with the same single-string argument list;
    * exchanging its index or long with cancelMerge's would run the other method remotely.
    */
   public void doneMerge(String versionUUID) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_doneMerge_8, new Object[]{versionUUID}, 3021584674550984509L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 8, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(versionUUID);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 9, looked up on RemoteVersionHistory: no arguments, and the reply is read as one
    * object and cast to RemoteIterator.
    */
   public RemoteIterator getAllVersions() throws RemoteException, RepositoryException {
      try {
         RemoteIterator result;
         if (useNewInvoke) {
            return (RemoteIterator)this.ref.invoke(this, $method_getAllVersions_9, (Object[])null, -6082040002775345267L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 9, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteIterator)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 10 sends the int depth and reads back a RemoteItem; its Method comes from
    * RemoteItem with Integer.TYPE as the parameter type.
    */
   public RemoteItem getAncestor(int depth) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            // depth is boxed into an Integer for the argument array; a call with depth 2 sends the
            // one-element array holding Integer 2.
            return (RemoteItem)this.ref.invoke(this, $method_getAncestor_10, new Object[]{new Integer(depth)}, -7224121949116627282L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 10, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               // On the fallback path depth goes out as four raw bytes, high byte first; depth 2
               // is written as 00 00 00 02 and must be read back on the other side with readInt.
               out.writeInt(depth);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            RemoteItem result;
            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteItem)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 11 takes no arguments; the reply is cast to RemoteVersion, the same return type as
    * checkin at operation 6 but a separate remote method.
    */
   public RemoteVersion getBaseVersion() throws RepositoryException, RemoteException {
      try {
         RemoteVersion result;
         if (useNewInvoke) {
            return (RemoteVersion)this.ref.invoke(this, $method_getBaseVersion_11, (Object[])null, 2668572090764814425L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 11, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteVersion)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 12 sends workspaceName and reads the reply as an object cast to String; casting a
    * null reference succeeds, so a null reply is returned as null instead of failing.
    */
   public String getCorrespondingNodePath(String workspaceName) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            return (String)this.ref.invoke(this, $method_getCorrespondingNodePath_12, new Object[]{workspaceName}, 3330369735131508333L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 12, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(workspaceName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            String result;
            try {
               ObjectInput in = call.getInputStream();
               result = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 13 has no arguments and casts its reply to RemoteNodeDefinition.
    */
   public RemoteNodeDefinition getDefinition() throws RepositoryException, RemoteException {
      try {
         RemoteNodeDefinition result;
         if (useNewInvoke) {
            return (RemoteNodeDefinition)this.ref.invoke(this, $method_getDefinition_13, (Object[])null, -5116225751692322577L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 13, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteNodeDefinition)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 14 returns a primitive int, read with readInt on the fallback path; its Method is
    * looked up on RemoteItem.
    */
   public int getDepth() throws RepositoryException, RemoteException {
      try {
         int result;
         if (useNewInvoke) {
            // The reply is cast to Integer and unboxed by the return; a null reply would throw
            // NullPointerException at this point.
            return (Integer)this.ref.invoke(this, $method_getDepth_14, (Object[])null, -9096299333418422741L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 14, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               // readInt consumes exactly four bytes; a reply that ends sooner raises an
               // EOFException, an IOException, which becomes UnmarshalException.
               result = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 15 uses the same int handling as getDepth, but its Method is looked up on
    * RemoteNode while getDepth's comes from RemoteItem.
    */
   public int getIndex() throws RepositoryException, RemoteException {
      try {
         int result;
         if (useNewInvoke) {
            return (Integer)this.ref.invoke(this, $method_getIndex_15, (Object[])null, 5850342547649941725L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 15, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 16 has no arguments and casts its reply to RemoteLock; the same type comes back
    * from lock at operation 50.
    */
   public RemoteLock getLock() throws RepositoryException, RemoteException {
      try {
         RemoteLock result;
         if (useNewInvoke) {
            return (RemoteLock)this.ref.invoke(this, $method_getLock_16, (Object[])null, 436172426776970064L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 16, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteLock)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 17 returns an array; on the fallback path the whole array is one serialized object,
    * read once and cast to RemoteNodeType[].
    */
   public RemoteNodeType[] getMixinNodeTypes() throws RepositoryException, RemoteException {
      try {
         RemoteNodeType[] result;
         if (useNewInvoke) {
            return (RemoteNodeType[])this.ref.invoke(this, $method_getMixinNodeTypes_17, (Object[])null, 4740501471230915021L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 17, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               // The cast checks the array's runtime component type, so an Object[] fails with
               // ClassCastException even when every element is a RemoteNodeType.
               result = (RemoteNodeType[])in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 18 takes no arguments; its Method is looked up on RemoteItem and the reply is cast
    * to String.
    */
   public String getName() throws RepositoryException, RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            return (String)this.ref.invoke(this, $method_getName_18, (Object[])null, 6317137956467216454L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 18, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 19 sends path and casts the reply to RemoteNode; the wire layout matches the
    * one-argument addNode, but the index differs, so the receiver runs a different method.
    */
   public RemoteNode getNode(String path) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            return (RemoteNode)this.ref.invoke(this, $method_getNode_19, new Object[]{path}, -9128279842629652971L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 19, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(path);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            RemoteNode result;
            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteNode)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 20 is the no-argument overload of getNodes; operation 21 is the one that takes a
    * pattern.
    */
   public RemoteIterator getNodes() throws RepositoryException, RemoteException {
      try {
         RemoteIterator result;
         if (useNewInvoke) {
            return (RemoteIterator)this.ref.invoke(this, $method_getNodes_20, (Object[])null, -4845002785972180896L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 20, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteIterator)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 21 writes pattern as one object before the reply is read and cast to
    * RemoteIterator.
    */
   public RemoteIterator getNodes(String pattern) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            return (RemoteIterator)this.ref.invoke(this, $method_getNodes_21, new Object[]{pattern}, -1869310266820360870L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 21, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(pattern);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            RemoteIterator result;
            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteIterator)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 22, with its Method taken from RemoteItem; the reply is cast to RemoteNode.
    */
   public RemoteNode getParent() throws RepositoryException, RemoteException {
      try {
         RemoteNode result;
         if (useNewInvoke) {
            return (RemoteNode)this.ref.invoke(this, $method_getParent_22, (Object[])null, -3354259876721130252L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 22, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteNode)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 23, with its Method taken from RemoteItem; the reply is cast to String.
    */
   public String getPath() throws RepositoryException, RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            return (String)this.ref.invoke(this, $method_getPath_23, (Object[])null, -5251162632552855607L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 23, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 24 has no arguments; the reply is cast to RemoteItem, so any object implementing
    * that interface is accepted.
    */
   public RemoteItem getPrimaryItem() throws RepositoryException, RemoteException {
      try {
         RemoteItem result;
         if (useNewInvoke) {
            return (RemoteItem)this.ref.invoke(this, $method_getPrimaryItem_24, (Object[])null, 96571364651518910L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 24, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteItem)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 25 has no arguments and reads a single RemoteNodeType, not the array that operation
    * 17 returns.
    */
   public RemoteNodeType getPrimaryNodeType() throws RepositoryException, RemoteException {
      try {
         RemoteNodeType result;
         if (useNewInvoke) {
            return (RemoteNodeType)this.ref.invoke(this, $method_getPrimaryNodeType_25, (Object[])null, 4004348262160819944L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 25, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteNodeType)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 26 is the no-argument overload of getProperties; the overload that takes a pattern
    * is operation 27.
    */
   public RemoteIterator getProperties() throws RepositoryException, RemoteException {
      try {
         RemoteIterator result;
         if (useNewInvoke) {
            return (RemoteIterator)this.ref.invoke(this, $method_getProperties_26, (Object[])null, -3970271575564431250L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 26, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteIterator)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 27 writes pattern and reads back a RemoteIterator, mirroring getNodes with a
    * pattern at operation 21.
    */
   public RemoteIterator getProperties(String pattern) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            return (RemoteIterator)this.ref.invoke(this, $method_getProperties_27, new Object[]{pattern}, 8963926164865427764L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 27, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(pattern);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            RemoteIterator result;
            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteIterator)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 28 writes path and casts the reply to RemoteProperty.
    */
   public RemoteProperty getProperty(String path) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            return (RemoteProperty)this.ref.invoke(this, $method_getProperty_28, new Object[]{path}, 3065032504948458802L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 28, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(path);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            RemoteProperty result;
            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteProperty)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 29 sends nothing and casts the reply to RemoteIterator.
    */
   public RemoteIterator getReferences() throws RepositoryException, RemoteException {
      try {
         RemoteIterator result;
         if (useNewInvoke) {
            return (RemoteIterator)this.ref.invoke(this, $method_getReferences_29, (Object[])null, -7796049083908694156L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 29, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteIterator)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 30, with its Method taken from RemoteVersionHistory; the reply is cast to
    * RemoteVersion.
    */
   public RemoteVersion getRootVersion() throws RemoteException, RepositoryException {
      try {
         RemoteVersion result;
         if (useNewInvoke) {
            return (RemoteVersion)this.ref.invoke(this, $method_getRootVersion_30, (Object[])null, -6532927606701256256L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 30, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteVersion)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 31 returns a String; its Method comes from RemoteNode, whereas getVersionableUUID
    * at operation 37 is looked up on RemoteVersionHistory.
    */
   public String getUUID() throws RepositoryException, RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            return (String)this.ref.invoke(this, $method_getUUID_31, (Object[])null, 6695038353309655037L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 31, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 32 writes versionName and casts the reply to RemoteVersion.
    */
   public RemoteVersion getVersion(String versionName) throws RemoteException, RepositoryException {
      try {
         if (useNewInvoke) {
            return (RemoteVersion)this.ref.invoke(this, $method_getVersion_32, new Object[]{versionName}, 3576566704782771202L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 32, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(versionName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            RemoteVersion result;
            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteVersion)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 33 sends one label string and reads back a RemoteVersion; the argument layout is
    * identical to getVersion's, so only the index and the long tell them apart.
    */
   public RemoteVersion getVersionByLabel(String label) throws RemoteException, RepositoryException {
      try {
         if (useNewInvoke) {
            return (RemoteVersion)this.ref.invoke(this, $method_getVersionByLabel_33, new Object[]{label}, 4635542914653510957L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 33, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(label);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            RemoteVersion result;
            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteVersion)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 34 has no arguments; its Method is looked up on RemoteNode and the reply is cast to
    * RemoteVersionHistory.
    */
   public RemoteVersionHistory getVersionHistory() throws RepositoryException, RemoteException {
      try {
         RemoteVersionHistory result;
         if (useNewInvoke) {
            return (RemoteVersionHistory)this.ref.invoke(this, $method_getVersionHistory_34, (Object[])null, -2522678869538603340L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 34, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteVersionHistory)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 35 returns a String array read as one object; the overload that takes a version
    * name is operation 36.
    */
   public String[] getVersionLabels() throws RemoteException, RepositoryException {
      try {
         // Declared ahead of the branch and assigned only after a successful read on the fallback
         // path.
         String[] result;
         if (useNewInvoke) {
            return (String[])this.ref.invoke(this, $method_getVersionLabels_35, (Object[])null, 627904363059787696L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 35, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               // The cast checks the runtime array type, so a reply that arrives as Object[]
               // throws ClassCastException even if every element is a String.
               result = (String[])in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 36 writes versionName and reads a String array back.
    */
   public String[] getVersionLabels(String versionName) throws RemoteException, RepositoryException {
      try {
         if (useNewInvoke) {
            return (String[])this.ref.invoke(this, $method_getVersionLabels_36, new Object[]{versionName}, -3790004676523417402L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 36, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(versionName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            String[] result;
            try {
               ObjectInput in = call.getInputStream();
               result = (String[])in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 37 has no arguments and casts the reply to String.
    */
   public String getVersionableUUID() throws RemoteException, RepositoryException {
      try {
         String result;
         if (useNewInvoke) {
            return (String)this.ref.invoke(this, $method_getVersionableUUID_37, (Object[])null, 7293066452911833022L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 37, interfaceHash);
            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 38 writes path and reads one boolean byte back with readBoolean.
    */
   public boolean hasNode(String path) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            Boolean boxedResult = (Boolean)this.ref.invoke(this, $method_hasNode_38, new Object[]{path}, -4286277656987310462L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 38, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(path);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               // One byte is read; any further bytes in the reply stay unread before done releases
               // the call.
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 39 has no arguments and returns a boolean.
    */
   public boolean hasNodes() throws RepositoryException, RemoteException {
      try {
         // boxedResult is declared before the branch but used only on the reflective path; the
         // fallback path reads a primitive into its own result variable instead.
         Boolean boxedResult;
         if (useNewInvoke) {
            boxedResult = (Boolean)this.ref.invoke(this, $method_hasNodes_39, (Object[])null, 7752696085913346627L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 39, interfaceHash);
            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 40 has the same layout as hasNodes at operation 39; only the index, the long and
    * the Method differ.
    */
   public boolean hasProperties() throws RepositoryException, RemoteException {
      try {
         Boolean boxedResult;
         if (useNewInvoke) {
            boxedResult = (Boolean)this.ref.invoke(this, $method_hasProperties_40, (Object[])null, 8201010598411817812L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 40, interfaceHash);
            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 41 writes path and reads one boolean, the same layout as hasNode at operation 38.
    */
   public boolean hasProperty(String path) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            Boolean boxedResult = (Boolean)this.ref.invoke(this, $method_hasProperty_41, new Object[]{path}, -2944285738811165250L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 41, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(path);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 42 is the one-argument overload and sends label alone; the receiver tells it from
    * operation 43 by index, not by counting arguments.
    */
   public boolean hasVersionLabel(String label) throws RemoteException, RepositoryException {
      try {
         if (useNewInvoke) {
            Boolean boxedResult = (Boolean)this.ref.invoke(this, $method_hasVersionLabel_42, new Object[]{label}, 3552926439306995754L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 42, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(label);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 43 writes versionName then label, in that order, and reads one boolean.
    */
   public boolean hasVersionLabel(String versionName, String label) throws RemoteException, RepositoryException {
      try {
         if (useNewInvoke) {
            Boolean boxedResult = (Boolean)this.ref.invoke(this, $method_hasVersionLabel_43, new Object[]{versionName, label}, -7998251712655293052L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 43, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(versionName);
               out.writeObject(label);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 44 has no arguments and returns a boolean read as one byte.
    */
   public boolean holdsLock() throws RepositoryException, RemoteException {
      try {
         Boolean boxedResult;
         if (useNewInvoke) {
            boxedResult = (Boolean)this.ref.invoke(this, $method_holdsLock_44, (Object[])null, -1484849842478658376L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 44, interfaceHash);
            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 45 has no arguments and returns a boolean read as one byte.
    */
   public boolean isCheckedOut() throws RepositoryException, RemoteException {
      try {
         Boolean boxedResult;
         if (useNewInvoke) {
            boxedResult = (Boolean)this.ref.invoke(this, $method_isCheckedOut_45, (Object[])null, -5440802933091083448L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 45, interfaceHash);
            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 46 has no arguments and returns a boolean; it is a separate remote call from
    * holdsLock at operation 44.
    */
   public boolean isLocked() throws RepositoryException, RemoteException {
      try {
         Boolean boxedResult;
         if (useNewInvoke) {
            boxedResult = (Boolean)this.ref.invoke(this, $method_isLocked_46, (Object[])null, -2216507720426532093L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 46, interfaceHash);
            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 47 declares only RemoteException, so its catch chain has no RepositoryException
    * clause; a RepositoryException coming out of invoke falls to the last clause and reaches the
    * caller wrapped in UnexpectedException.
    */
   public boolean isModified() throws RemoteException {
      try {
         Boolean boxedResult;
         if (useNewInvoke) {
            boxedResult = (Boolean)this.ref.invoke(this, $method_isModified_47, (Object[])null, 5708482053152154285L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 47, interfaceHash);
            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return result;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         // Besides undeclared exceptions in general, this clause also receives checked repository
         // errors here, since no earlier clause matches them.
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Operation 48 is declared with RemoteException only and handles exceptions exactly as
    * isModified at operation 47 does.
    */
   public boolean isNew() throws RemoteException {
      try {
         Boolean boxedResult;
         if (useNewInvoke) {
            boxedResult = (Boolean)this.ref.invoke(this, $method_isNew_48, (Object[])null, 6442781755907520873L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 48, interfaceHash);
            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 49 writes the type name and reads a boolean.
    */
   public boolean isNodeType(String type) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            Boolean boxedResult = (Boolean)this.ref.invoke(this, $method_isNodeType_49, new Object[]{type}, -115352246246955683L);
            return boxedResult;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 49, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(type);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            boolean result;
            try {
               ObjectInput in = call.getInputStream();
               result = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 50 sends two booleans, isDeep then isSessionScoped, and reads back a RemoteLock;
    * both travel as single bytes, so swapping the writes would not fail on the wire but would
    * exchange their meanings on the receiving side.
    */
   public RemoteLock lock(boolean isDeep, boolean isSessionScoped) throws RepositoryException, RemoteException {
      try {
         RemoteLock result;
         if (useNewInvoke) {
            // Both flags are boxed into the argument array in parameter order; lock(true, false)
            // sends a true Boolean followed by a false one.
            return (RemoteLock)this.ref.invoke(this, $method_lock_50, new Object[]{new Boolean(isDeep), new Boolean(isSessionScoped)}, 98108442448746822L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 50, interfaceHash);

            try {
               // The stream is typed as DataOutput, which already has writeBoolean; nothing here
               // calls writeObject, so the narrower type is enough.
               DataOutput out = call.getOutputStream();
               out.writeBoolean(isDeep);
               out.writeBoolean(isSessionScoped);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteLock)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 51 writes workspace as an object and then bestEffort as a raw boolean, then reads
    * back a RemoteIterator.
    */
   public RemoteIterator merge(String workspace, boolean bestEffort) throws RepositoryException, RemoteException {
      try {
         RemoteIterator result;
         if (useNewInvoke) {
            return (RemoteIterator)this.ref.invoke(this, $method_merge_51, new Object[]{workspace, new Boolean(bestEffort)}, 1086723620175377302L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 51, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(workspace);
               out.writeBoolean(bestEffort);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteIterator)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 52 sends srcName then destName and reads nothing; writing them in the other order
    * would exchange the two arguments on the receiving side.
    */
   public void orderBefore(String srcName, String destName) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_orderBefore_52, new Object[]{srcName, destName}, -2666959284909878604L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 52, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(srcName);
               out.writeObject(destName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 53 sends keepChanges as a single byte; its Method is looked up on RemoteItem with
    * Boolean.TYPE.
    */
   public void refresh(boolean keepChanges) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_refresh_53, new Object[]{new Boolean(keepChanges)}, 6145905710067060550L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 53, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeBoolean(keepChanges);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 54 has no arguments and no reply; its Method comes from RemoteItem.
    */
   public void remove() throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_remove_54, (Object[])null, -5013858639939630501L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 54, interfaceHash);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 55 has the same single-string layout as addMixin at operation 0, so only the index
    * and the long separate the two.
    */
   public void removeMixin(String mixinName) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeMixin_55, new Object[]{mixinName}, -8377921674337434458L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 55, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(mixinName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 56, with its Method taken from RemoteVersionHistory; it writes versionName and
    * reads nothing.
    */
   public void removeVersion(String versionName) throws RemoteException, RepositoryException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeVersion_56, new Object[]{versionName}, -4854264352261685286L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 56, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(versionName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 57 writes label only; unlike addVersionLabel at operation 3, no version name or
    * flag is sent.
    */
   public void removeVersionLabel(String label) throws RemoteException, RepositoryException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeVersionLabel_57, new Object[]{label}, 5934719339706440612L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 57, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(label);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 58 sends version and path as objects, then removeExisting as a byte. The
    * two-argument overload is operation 59, and using the wrong index would make the receiver read
    * the stream with the wrong layout.
    */
   public void restore(String version, String path, boolean removeExisting) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            // Three entries in parameter order, the last one boxed from the primitive flag.
            this.ref.invoke(this, $method_restore_58, new Object[]{version, path, new Boolean(removeExisting)}, -5471065979032220111L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 58, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(version);
               out.writeObject(path);
               // The flag is written last, after both objects, matching the parameter order in
               // operations[58].
               out.writeBoolean(removeExisting);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 59 writes version then removeExisting, the shorter of the two restore overloads.
    */
   public void restore(String version, boolean removeExisting) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_restore_59, new Object[]{version, new Boolean(removeExisting)}, 8190176312893902637L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 59, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(version);
               out.writeBoolean(removeExisting);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 60 writes label then removeExisting; the layout matches operation 59, yet the
    * receiver runs a different method because the index differs.
    */
   public void restoreByLabel(String label, boolean removeExisting) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_restoreByLabel_60, new Object[]{label, new Boolean(removeExisting)}, 2149831477040403959L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 60, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(label);
               out.writeBoolean(removeExisting);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 61 writes versionUUID then removeExisting, the same two-part layout as operations
    * 59 and 60.
    */
   public void restoreByUUID(String versionUUID, boolean removeExisting) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_restoreByUUID_61, new Object[]{versionUUID, new Boolean(removeExisting)}, -631582836965690038L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 61, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(versionUUID);
               out.writeBoolean(removeExisting);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 62 takes no arguments and reads no reply; its Method comes from RemoteItem.
    */
   public void save() throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_save_62, (Object[])null, -4949911113651036540L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 62, interfaceHash);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 63 writes name and a single Value as two objects and reads back a RemoteProperty;
    * if the Value's class can't be serialized, writeObject throws an IOException that becomes
    * MarshalException.
    */
   public RemoteProperty setProperty(String name, Value value) throws RepositoryException, RemoteException {
      try {
         RemoteProperty result;
         if (useNewInvoke) {
            return (RemoteProperty)this.ref.invoke(this, $method_setProperty_63, new Object[]{name, value}, 7621568129817755813L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 63, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
               out.writeObject(value);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteProperty)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 64 adds the type code as a raw int after the value, so the receiver reads name,
    * value, then four bytes.
    */
   public RemoteProperty setProperty(String name, Value value, int type) throws RepositoryException, RemoteException {
      try {
         RemoteProperty result;
         if (useNewInvoke) {
            // type is boxed into an Integer so it fits in the argument array next to name and
            // value.
            return (RemoteProperty)this.ref.invoke(this, $method_setProperty_64, new Object[]{name, value, new Integer(type)}, 153464091516937649L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 64, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
               out.writeObject(value);
               // The int is written last with writeInt, after both objects, matching the parameter
               // order in operations[64].
               out.writeInt(type);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteProperty)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 65 sends the whole Value array as one serialized object; its Method is found with
    * Value[].class, which is what separates it from operation 63.
    */
   public RemoteProperty setProperty(String name, Value[] values) throws RepositoryException, RemoteException {
      try {
         RemoteProperty result;
         if (useNewInvoke) {
            return (RemoteProperty)this.ref.invoke(this, $method_setProperty_65, new Object[]{name, values}, 3624874713407530219L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 65, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
               // The array is written with a single writeObject call, so its length and elements
               // travel together as one object.
               out.writeObject(values);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteProperty)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 66 mirrors operation 64 for arrays: name, then the Value array, then the int type
    * code.
    */
   public RemoteProperty setProperty(String name, Value[] values, int type) throws RepositoryException, RemoteException {
      try {
         RemoteProperty result;
         if (useNewInvoke) {
            return (RemoteProperty)this.ref.invoke(this, $method_setProperty_66, new Object[]{name, values, new Integer(type)}, 1606807666060486389L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 66, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
               // The array goes out as one object and is followed by the four-byte type code; the
               // receiver must read them in this order.
               out.writeObject(values);
               out.writeInt(type);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               result = (RemoteProperty)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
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
    * Operation 67 takes no arguments and reads no reply; unlike lock at operation 50, it sends no
    * flags.
    */
   public void unlock() throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_unlock_67, (Object[])null, -1729999539893543100L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 67, interfaceHash);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Operation 68, the last entry in operations, sends workspace and reads nothing.
    */
   public void update(String workspace) throws RepositoryException, RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_update_68, new Object[]{workspace}, 7156317230987547829L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 68, interfaceHash);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(workspace);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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

   // Uses the reflective RemoteRef.invoke when the runtime offers it; otherwise falls back to the operation table.
   static {
      // All lookups share one try, so a failure at any step turns the reflective path off for
      // every method, not just for the one whose lookup failed.
      try {
         // Probes RemoteRef for invoke(Remote, Method, Object[], long). A runtime without it
         // throws NoSuchMethodException, and the catch at the end leaves useNewInvoke false.
         // The last parameter of invoke is a primitive long, hence Long.TYPE. The boxed Long class
         // would not match, and the reflective path would never be enabled.
         // Only the existence of this method matters; the returned Method is discarded.
         RemoteRef.class.getMethod("invoke", new Class[] {Remote.class, java.lang.reflect.Method.class, Object[].class, Long.TYPE});
         // The flag is raised before the Method lookups, so it remains true only if they all
         // succeed; a failing lookup jumps to the catch, which lowers it again.
         useNewInvoke = true;
         // Each lookup names the interface and the exact parameter list, and getMethod matches on
         // both, so the one-string and two-string addNode overloads yield different Methods.
         $method_addMixin_0 = RemoteNode.class.getMethod("addMixin", new Class[] {String.class});
         $method_addNode_1 = RemoteNode.class.getMethod("addNode", new Class[] {String.class});
         $method_addNode_2 = RemoteNode.class.getMethod("addNode", new Class[] {String.class, String.class});
         // Boolean.TYPE matches the primitive boolean parameter; Boolean.class would find no
         // method and would switch the whole stub to the fallback path.
         $method_addVersionLabel_3 = RemoteVersionHistory.class.getMethod("addVersionLabel", new Class[] {String.class, String.class, Boolean.TYPE});
         $method_canAddMixin_4 = RemoteNode.class.getMethod("canAddMixin", new Class[] {String.class});
         $method_cancelMerge_5 = RemoteNode.class.getMethod("cancelMerge", new Class[] {String.class});
         $method_checkin_6 = RemoteNode.class.getMethod("checkin", new Class[] {});
         $method_checkout_7 = RemoteNode.class.getMethod("checkout", new Class[] {});
         $method_doneMerge_8 = RemoteNode.class.getMethod("doneMerge", new Class[] {String.class});
         $method_getAllVersions_9 = RemoteVersionHistory.class.getMethod("getAllVersions", new Class[] {});
         // Integer.TYPE stands for the primitive int depth parameter, looked up on RemoteItem.
         $method_getAncestor_10 = RemoteItem.class.getMethod("getAncestor", new Class[] {Integer.TYPE});
         $method_getBaseVersion_11 = RemoteNode.class.getMethod("getBaseVersion", new Class[] {});
         $method_getCorrespondingNodePath_12 = RemoteNode.class.getMethod("getCorrespondingNodePath", new Class[] {String.class});
         $method_getDefinition_13 = RemoteNode.class.getMethod("getDefinition", new Class[] {});
         $method_getDepth_14 = RemoteItem.class.getMethod("getDepth", new Class[] {});
         $method_getIndex_15 = RemoteNode.class.getMethod("getIndex", new Class[] {});
         $method_getLock_16 = RemoteNode.class.getMethod("getLock", new Class[] {});
         $method_getMixinNodeTypes_17 = RemoteNode.class.getMethod("getMixinNodeTypes", new Class[] {});
         $method_getName_18 = RemoteItem.class.getMethod("getName", new Class[] {});
         $method_getNode_19 = RemoteNode.class.getMethod("getNode", new Class[] {String.class});
         $method_getNodes_20 = RemoteNode.class.getMethod("getNodes", new Class[] {});
         $method_getNodes_21 = RemoteNode.class.getMethod("getNodes", new Class[] {String.class});
         $method_getParent_22 = RemoteItem.class.getMethod("getParent", new Class[] {});
         $method_getPath_23 = RemoteItem.class.getMethod("getPath", new Class[] {});
         $method_getPrimaryItem_24 = RemoteNode.class.getMethod("getPrimaryItem", new Class[] {});
         $method_getPrimaryNodeType_25 = RemoteNode.class.getMethod("getPrimaryNodeType", new Class[] {});
         $method_getProperties_26 = RemoteNode.class.getMethod("getProperties", new Class[] {});
         $method_getProperties_27 = RemoteNode.class.getMethod("getProperties", new Class[] {String.class});
         $method_getProperty_28 = RemoteNode.class.getMethod("getProperty", new Class[] {String.class});
         $method_getReferences_29 = RemoteNode.class.getMethod("getReferences", new Class[] {});
         $method_getRootVersion_30 = RemoteVersionHistory.class.getMethod("getRootVersion", new Class[] {});
         $method_getUUID_31 = RemoteNode.class.getMethod("getUUID", new Class[] {});
         $method_getVersion_32 = RemoteVersionHistory.class.getMethod("getVersion", new Class[] {String.class});
         $method_getVersionByLabel_33 = RemoteVersionHistory.class.getMethod("getVersionByLabel", new Class[] {String.class});
         $method_getVersionHistory_34 = RemoteNode.class.getMethod("getVersionHistory", new Class[] {});
         $method_getVersionLabels_35 = RemoteVersionHistory.class.getMethod("getVersionLabels", new Class[] {});
         $method_getVersionLabels_36 = RemoteVersionHistory.class.getMethod("getVersionLabels", new Class[] {String.class});
         $method_getVersionableUUID_37 = RemoteVersionHistory.class.getMethod("getVersionableUUID", new Class[] {});
         $method_hasNode_38 = RemoteNode.class.getMethod("hasNode", new Class[] {String.class});
         $method_hasNodes_39 = RemoteNode.class.getMethod("hasNodes", new Class[] {});
         $method_hasProperties_40 = RemoteNode.class.getMethod("hasProperties", new Class[] {});
         $method_hasProperty_41 = RemoteNode.class.getMethod("hasProperty", new Class[] {String.class});
         $method_hasVersionLabel_42 = RemoteVersionHistory.class.getMethod("hasVersionLabel", new Class[] {String.class});
         $method_hasVersionLabel_43 = RemoteVersionHistory.class.getMethod("hasVersionLabel", new Class[] {String.class, String.class});
         $method_holdsLock_44 = RemoteNode.class.getMethod("holdsLock", new Class[] {});
         $method_isCheckedOut_45 = RemoteNode.class.getMethod("isCheckedOut", new Class[] {});
         $method_isLocked_46 = RemoteNode.class.getMethod("isLocked", new Class[] {});
         $method_isModified_47 = RemoteItem.class.getMethod("isModified", new Class[] {});
         $method_isNew_48 = RemoteItem.class.getMethod("isNew", new Class[] {});
         $method_isNodeType_49 = RemoteNode.class.getMethod("isNodeType", new Class[] {String.class});
         // Two Boolean.TYPE entries, one for each of lock's primitive flags, in parameter order.
         $method_lock_50 = RemoteNode.class.getMethod("lock", new Class[] {Boolean.TYPE, Boolean.TYPE});
         $method_merge_51 = RemoteNode.class.getMethod("merge", new Class[] {String.class, Boolean.TYPE});
         $method_orderBefore_52 = RemoteNode.class.getMethod("orderBefore", new Class[] {String.class, String.class});
         $method_refresh_53 = RemoteItem.class.getMethod("refresh", new Class[] {Boolean.TYPE});
         $method_remove_54 = RemoteItem.class.getMethod("remove", new Class[] {});
         $method_removeMixin_55 = RemoteNode.class.getMethod("removeMixin", new Class[] {String.class});
         $method_removeVersion_56 = RemoteVersionHistory.class.getMethod("removeVersion", new Class[] {String.class});
         $method_removeVersionLabel_57 = RemoteVersionHistory.class.getMethod("removeVersionLabel", new Class[] {String.class});
         $method_restore_58 = RemoteNode.class.getMethod("restore", new Class[] {String.class, String.class, Boolean.TYPE});
         $method_restore_59 = RemoteNode.class.getMethod("restore", new Class[] {String.class, Boolean.TYPE});
         $method_restoreByLabel_60 = RemoteNode.class.getMethod("restoreByLabel", new Class[] {String.class, Boolean.TYPE});
         $method_restoreByUUID_61 = RemoteNode.class.getMethod("restoreByUUID", new Class[] {String.class, Boolean.TYPE});
         $method_save_62 = RemoteItem.class.getMethod("save", new Class[] {});
         // The four setProperty overloads differ only in Value.class versus Value[].class and in
         // whether Integer.TYPE follows.
         $method_setProperty_63 = RemoteNode.class.getMethod("setProperty", new Class[] {String.class, Value.class});
         $method_setProperty_64 = RemoteNode.class.getMethod("setProperty", new Class[] {String.class, Value.class, Integer.TYPE});
         $method_setProperty_65 = RemoteNode.class.getMethod("setProperty", new Class[] {String.class, Value[].class});
         $method_setProperty_66 = RemoteNode.class.getMethod("setProperty", new Class[] {String.class, Value[].class, Integer.TYPE});
         $method_unlock_67 = RemoteNode.class.getMethod("unlock", new Class[] {});
         // Last lookup; once it returns, the flag stays true and every Method field from 0 to 68
         // is set.
         $method_update_68 = RemoteNode.class.getMethod("update", new Class[] {String.class});
      } catch (NoSuchMethodException e) {
         // Reached when RemoteRef has no four-argument invoke or one of the interface methods
         // can't be found. Method fields assigned before the failure stay set, but they are never
         // read, because every method checks the flag first. Only NoSuchMethodException lands
         // here. A class that can't be loaded raises NoClassDefFoundError and fails class
         // initialization instead.
         useNewInvoke = false;
      }

   }
}
