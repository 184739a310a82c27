package org.renterio.ecm.webengine.model.impl;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * An object that a module's root resource hands out for a request. Once handed out, it answers GET
 * with OK.
 */
public class DefaultObject {

    @GET
    @Produces(MediaType.TEXT_PLAIN)
    public String doGet() {
        return "OK";
    }
}
