package org.renterio.ecm.client;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.rmi.registry.LocateRegistry;

import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.runtime.api.ConfigurationService;
import org.renterio.runtime.api.Framework;

/**
 * The connection of a client to a server, over Java RMI. Once connected, the services the client
 * asks Framework for and does not hold itself are proxies to the server's services.
 */
public class RenterioClient {

    /**
     * The name the server binds its RemoteInvoker under in its RMI registry.
     */
    public static final String BINDING = "renterio";

    private static final RenterioClient instance = new RenterioClient();

    private RemoteInvoker invoker;

    public static RenterioClient getInstance() {
        return instance;
    }

    /**
     * Connects to the server, closing the current connection first.
     */
    public synchronized void forceConnect(String host, int port) throws Exception {
        tryDisconnect();
        invoker = (RemoteInvoker) LocateRegistry.getRegistry(host, port).lookup(BINDING);
        Framework.setRemoteServices(type -> type.isInterface() && isConnected() ? getService(type) : null);
    }

    public synchronized boolean isConnected() {
        return invoker != null;
    }

    /**
     * Drops the connection, if any; the server's objects are no longer reached.
     */
    public synchronized void tryDisconnect() {
        invoker = null;
        Framework.setRemoteServices(null);
    }

    public String getServerName() throws Exception {
        return getConfigurationService().getServerConfiguration().getServerName();
    }

    public ConfigurationService getConfigurationService() {
        return getService(ConfigurationService.class);
    }

    /**
     * A session on the repository "default" of the server.
     */
    public RepositoryInstance openRepository() throws Exception {
        return openRepository("default");
    }

    public RepositoryInstance openRepository(String repositoryName) throws Exception {
        RemoteObjectRef session = (RemoteObjectRef) invoker().invoke(RepositoryManager.class.getName(), "openSession",
                new Class<?>[] { String.class }, new Object[] { repositoryName });
        return proxy(RepositoryInstance.class, session.id);
    }

    /**
     * A proxy to the server's service registered for the interface.
     */
    public <T> T getService(Class<T> type) {
        return proxy(type, type.getName());
    }

    private synchronized RemoteInvoker invoker() {
        if (invoker == null) {
            throw new IllegalStateException("Not connected");
        }
        return invoker;
    }

    private <T> T proxy(Class<T> type, String id) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName() + "@" + id;
            }
            Object result = invoker().invoke(id, method.getName(), method.getParameterTypes(), args);
            if (result instanceof RemoteObjectRef) {
                RemoteObjectRef ref = (RemoteObjectRef) result;
                Class<?> resultType = method.getReturnType().isAssignableFrom(ref.type) ? ref.type : method.getReturnType();
                return proxy(resultType, ref.id);
            }
            return result;
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
    }
}
