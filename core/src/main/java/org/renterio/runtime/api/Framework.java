package org.renterio.runtime.api;

import java.security.Principal;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * The runtime's entry point: a registry of services by the type they are asked for, the runtime's
 * properties, and the login of the runtime's own work.
 */
public final class Framework {

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();

    private static final RuntimeService runtime = new RuntimeService();

    private static final Properties properties = new Properties();

    private static Function<Class<?>, Object> remoteServices;

    private Framework() {
    }

    public static RuntimeService getRuntime() {
        return runtime;
    }

    /**
     * The service registered for this type, else the remote service (a client connected to a
     * server), else null.
     */
    public static <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        Function<Class<?>, Object> remote = remoteServices;
        if (service == null && remote != null) {
            service = remote.apply(serviceClass);
        }
        return serviceClass.cast(service);
    }

    /**
     * Where the services not registered here come from; null for none.
     */
    public static void setRemoteServices(Function<Class<?>, Object> provider) {
        remoteServices = provider;
    }

    public static <T> void registerService(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }

    /**
     * The runtime's properties (the server puts its settings there).
     */
    public static Properties getProperties() {
        return properties;
    }

    public static String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * Logs in as the system user: the returned context's subject holds the principal "system".
     */
    public static LoginContext login() throws LoginException {
        Configuration configuration = new Configuration() {
            @Override
            public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
                return new AppConfigurationEntry[] { new AppConfigurationEntry(SystemLoginModule.class.getName(),
                        AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, new java.util.HashMap<String, Object>()) };
            }
        };
        LoginContext context = new LoginContext("renterio", new Subject(), null, configuration);
        context.login();
        return context;
    }

    /**
     * Puts the system principal into the subject it logs in.
     */
    public static class SystemLoginModule implements LoginModule {

        private Subject subject;

        private final Principal system = () -> "system";

        public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState,
                Map<String, ?> options) {
            this.subject = subject;
        }

        public boolean login() {
            return true;
        }

        public boolean commit() {
            subject.getPrincipals().add(system);
            return true;
        }

        public boolean abort() {
            return true;
        }

        public boolean logout() {
            subject.getPrincipals().remove(system);
            return true;
        }
    }
}
