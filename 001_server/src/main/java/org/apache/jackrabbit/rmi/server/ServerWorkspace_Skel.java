/*
 * Handles incoming Java RMI calls for a ServerWorkspace by turning each call into a direct method
 * call on that object. dispatch first settles on a method number, either from a per-method hash or
 * from an operation number checked against the interface hash. It then reads the arguments from
 * the call's input stream and releases that stream before invoking the workspace. Last, it opens
 * the result stream and writes any return value. The static operations table lists the eleven
 * method signatures in the same order as those method numbers.
 */
package org.apache.jackrabbit.rmi.server;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

import org.apache.jackrabbit.rmi.remote.RemoteNamespaceRegistry;
import org.apache.jackrabbit.rmi.remote.RemoteNodeTypeManager;
import org.apache.jackrabbit.rmi.remote.RemoteObservationManager;
import org.apache.jackrabbit.rmi.remote.RemoteQueryManager;

public final class ServerWorkspace_Skel implements Skeleton {
   /**
    * Indexed by method number: entry 0 is clone and entry 10 is move, matching the switch cases in
    * dispatch.
    */
   private static final Operation[] operations;
   /**
    * Compared with the incoming hash only when opnum is zero or greater; a mismatch raises
    * SkeletonMismatchException.
    */
   private static final long interfaceHash = 1079407344062065122L;

   public Operation[] getOperations() {
      // Returns a copy so callers cannot replace entries in the shared static array.
      return operations.clone();
   }

   /**
    * The obj argument must be a ServerWorkspace, since it is cast unconditionally once the method
    * number is known.
    */
   public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash) throws Exception {
      int methodnum;
      // A negative operation number means the method is identified by its hash
      if (opnum < 0) {
         if (hash == 9162074316021833431L) {
            methodnum = 0;
         } else if (hash == 2624336040400979856L) {
            methodnum = 1;
         } else if (hash == 4780004241268619102L) {
            methodnum = 2;
         } else if (hash == 8413343287214880043L) {
            methodnum = 3;
         } else if (hash == 6317137956467216454L) {
            methodnum = 4;
         } else if (hash == -3446948457207055805L) {
            methodnum = 5;
         } else if (hash == -5606659813197210187L) {
            methodnum = 6;
         } else if (hash == -735050069233400012L) {
            methodnum = 7;
         } else if (hash == -8037569229552643950L) {
            methodnum = 8;
         } else if (hash == -3334853046708425611L) {
            methodnum = 9;
         } else {
            // A hash that matches none of the eleven known values ends the call here, before any
            // argument is read.
            if (hash != 8907157583254783224L) {
               throw new UnmarshalException("invalid method hash");
            }

            methodnum = 10;
         }
      } else {
         // A non-negative opnum is only trusted when the client's interface hash matches.
         if (hash != interfaceHash) {
            throw new SkeletonMismatchException("interface hash mismatch");
         }

         // The opnum is used unchanged, so a value above 10 passes this check and is rejected only
         // by the default case of the switch.
         methodnum = opnum;
      }

      ServerWorkspace server = (ServerWorkspace)obj;
      // These locals are shared by several cases, and each case assigns only the ones it reads.
      String arg1;
      String arg2;
      String arg3;
      boolean arg4;
      String name;
      switch (methodnum) {
         case 0:
            try {
               ObjectInput in = theCall.getInputStream();
               // Arguments are read in the exact order the caller wrote them; for clone that is
               // three strings and then a primitive boolean.
               arg1 = (String)in.readObject();
               arg2 = (String)in.readObject();
               arg3 = (String)in.readObject();
               arg4 = in.readBoolean();
            } catch (IOException e) {
               // IOException and ClassNotFoundException during reading are both wrapped as
               // UnmarshalException, so the workspace method is never called with partial
               // arguments.
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               // The finally block releases the input stream on success and on failure alike, and
               // it does so before the workspace is invoked.
               theCall.releaseInputStream();
            }

            // An exception thrown by the workspace method leaves dispatch here, before any result
            // stream is requested.
            server.clone(arg1, arg2, arg3, arg4);

            try {
               // Requesting the result stream with true marks a normal return; void methods write
               // nothing to it.
               theCall.getResultStream(true);
               // The break sits inside the try, so reaching the catch means the result stream
               // could not be obtained.
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 1:
            try {
               ObjectInput in = theCall.getInputStream();
               arg1 = (String)in.readObject();
               arg2 = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            server.copy(arg1, arg2);

            try {
               theCall.getResultStream(true);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 2:
            try {
               ObjectInput in = theCall.getInputStream();
               arg1 = (String)in.readObject();
               arg2 = (String)in.readObject();
               arg3 = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            server.copy(arg1, arg2, arg3);

            try {
               theCall.getResultStream(true);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 3:
            // Methods with no parameters still release the input stream before the workspace is
            // called, keeping the same release-then-respond order.
            theCall.releaseInputStream();
            String[] names = server.getAccessibleWorkspaceNames();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               // The array is written as a single object, so a null return goes out as null.
               out.writeObject(names);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 4:
            theCall.releaseInputStream();
            // name is shared with no other case; it carries only the result of getName.
            name = server.getName();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(name);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 5:
            theCall.releaseInputStream();
            // Each manager or registry returned by the workspace is written out as one object,
            // with no extra processing here.
            RemoteNamespaceRegistry registry = server.getNamespaceRegistry();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(registry);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 6:
            theCall.releaseInputStream();
            RemoteNodeTypeManager nodeTypeManager = server.getNodeTypeManager();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(nodeTypeManager);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 7:
            theCall.releaseInputStream();
            RemoteObservationManager observationManager = server.getObservationManager();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(observationManager);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 8:
            theCall.releaseInputStream();
            RemoteQueryManager queryManager = server.getQueryManager();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(queryManager);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 9:
            String parentAbsPath;
            byte[] xml;
            int uuidBehavior;
            // importXML reads a path string, then the XML document as a byte array, then a
            // primitive int for the UUID behaviour, in that order.
            try {
               ObjectInput in = theCall.getInputStream();
               parentAbsPath = (String)in.readObject();
               xml = (byte[])in.readObject();
               uuidBehavior = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            // The whole XML content arrives in memory as one byte array before the workspace sees
            // it.
            server.importXML(parentAbsPath, xml, uuidBehavior);

            try {
               theCall.getResultStream(true);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 10:
            try {
               ObjectInput in = theCall.getInputStream();
               arg1 = (String)in.readObject();
               arg2 = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            // move takes two strings, read in the same way as the two-argument copy.
            server.move(arg1, arg2);

            try {
               theCall.getResultStream(true);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         default:
            // Reached only through the opnum path, because every hash that is accepted maps to a
            // number from 0 to 10.
            throw new UnmarshalException("invalid method number");
      }

   }

   static {
      // The position of each signature must match its case number in dispatch; for example, index
      // 9 is importXML and is served by case 9.
      operations = new Operation[]{new Operation("void clone(java.lang.String, java.lang.String, java.lang.String, boolean)"), new Operation("void copy(java.lang.String, java.lang.String)"), new Operation("void copy(java.lang.String, java.lang.String, java.lang.String)"), new Operation("java.lang.String getAccessibleWorkspaceNames()[]"), new Operation("java.lang.String getName()"), new Operation("org.apache.jackrabbit.rmi.remote.RemoteNamespaceRegistry getNamespaceRegistry()"), new Operation("org.apache.jackrabbit.rmi.remote.RemoteNodeTypeManager getNodeTypeManager()"), new Operation("org.apache.jackrabbit.rmi.remote.RemoteObservationManager getObservationManager()"), new Operation("org.apache.jackrabbit.rmi.remote.RemoteQueryManager getQueryManager()"), new Operation("void importXML(java.lang.String, byte[], int)"), new Operation("void move(java.lang.String, java.lang.String)")};
   }
}
