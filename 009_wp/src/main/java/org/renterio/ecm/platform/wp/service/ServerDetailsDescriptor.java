package org.renterio.ecm.platform.wp.service;

/**
 * Where a remote (staging or live) server is and the credentials it takes.
 */
public class ServerDetailsDescriptor {

    protected final String url;

    protected final String username;

    protected final String password;

    public ServerDetailsDescriptor(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
