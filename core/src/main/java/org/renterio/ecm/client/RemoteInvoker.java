package org.renterio.ecm.client;

import java.rmi.Remote;

/**
 * The server's one RMI object: it calls a method on one of its objects for a client. The objects
 * are the runtime's services, by the name of the class they are registered for, and the objects
 * handed out by earlier calls (see RemoteObjectRef).
 */
public interface RemoteInvoker extends Remote {

    Object invoke(String objectId, String method, Class<?>[] parameterTypes, Object[] args) throws Exception;
}
