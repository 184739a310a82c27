package org.renterio.common;

import java.io.File;

/**
 * The runtime environment: where the runtime keeps its files. The default home is the system
 * property renterio.home, or .renterio in the user's home directory.
 */
public class Environment {

    private static Environment defaultEnvironment;

    protected final File home;

    public Environment(File home) {
        this.home = home;
    }

    public static synchronized Environment getDefault() {
        if (defaultEnvironment == null) {
            defaultEnvironment = new Environment(new File(System.getProperty("renterio.home",
                    new File(System.getProperty("user.home"), ".renterio").getPath())));
        }
        return defaultEnvironment;
    }

    public static synchronized void setDefault(Environment environment) {
        defaultEnvironment = environment;
    }

    public File getHome() {
        return home;
    }
}
