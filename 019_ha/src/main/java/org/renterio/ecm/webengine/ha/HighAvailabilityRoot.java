package org.renterio.ecm.webengine.ha;

import javax.ws.rs.Path;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.runtime.api.Framework;

/**
 * The high-availability probe of this server, at /ha: it answers 200 while the repository
 * "default" answers, and 503 Service Unavailable when it does not.
 */
@Path("ha")
public class HighAvailabilityRoot {

    @Path("/")
    public HighAvailabilityObject getObject() {
        try {
            CoreSession session = Framework.getService(RepositoryManager.class).openSession("default");
            try {
                session.getRootDocument();
            } finally {
                session.close();
            }
        } catch (Exception e) {
            throw new WebApplicationException(Response.status(Response.Status.SERVICE_UNAVAILABLE)
                    .entity("repository unavailable: " + e.getMessage()).type(MediaType.TEXT_PLAIN).build());
        }
        return new HighAvailabilityObject();
    }
}
