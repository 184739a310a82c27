package org.renterio.ecm.client;

import java.io.Serializable;

/**
 * What a client gets for a returned object that stays on the server (a session, say): its id on
 * the server and the interface it is used through.
 */
public class RemoteObjectRef implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String id;

    public final Class<?> type;

    public RemoteObjectRef(String id, Class<?> type) {
        this.id = id;
        this.type = type;
    }
}
