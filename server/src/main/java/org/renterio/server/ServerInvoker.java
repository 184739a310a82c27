package org.renterio.server;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.renterio.ecm.client.RemoteInvoker;
import org.renterio.ecm.client.RemoteObjectRef;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.runtime.api.Framework;

/**
 * Calls methods of the runtime's services and of the objects handed out to clients. A result that
 * is not serializable and is declared as an interface (a session, say) stays here: the client gets
 * a RemoteObjectRef to it, until it calls its close().
 */
public class ServerInvoker implements RemoteInvoker {

    protected final Map<String, Object> objects = new ConcurrentHashMap<String, Object>();

    public Object invoke(String objectId, String methodName, Class<?>[] parameterTypes, Object[] args)
            throws Exception {
        Object target = objects.get(objectId);
        if (target == null && !objectId.contains("-")) {
            target = Framework.getService(Class.forName(objectId));
        }
        if (target == null) {
            throw new ClientException("No such object: " + objectId);
        }
        Method method = publicMethod(target.getClass(), methodName, parameterTypes);
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        if ("close".equals(methodName)) {
            objects.remove(objectId);
        }
        if (result != null && !(result instanceof Serializable) && method.getReturnType().isInterface()) {
            String id = UUID.randomUUID().toString(); // unlike the services' class names, holds "-"
            objects.put(id, result);
            return new RemoteObjectRef(id, method.getReturnType());
        }
        return result;
    }

    /**
     * The method as declared by a public class or interface of the object (an anonymous class's own
     * methods cannot be called from here).
     */
    protected Method publicMethod(Class<?> type, String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        List<Class<?>> types = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            types.add(c);
            types.addAll(Arrays.asList(c.getInterfaces()));
        }
        for (Class<?> c : types) {
            if (Modifier.isPublic(c.getModifiers())) {
                try {
                    return c.getMethod(name, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // declared further up
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
