/*
 * Declares a JAX-RS Application whose WebModule annotation lists HighAvailabilityRoot as its only
 * root.
 */
package org.renterio.ecm.webengine.ha;

import javax.ws.rs.core.Application;

import org.renterio.ecm.webengine.app.annotations.WebModule;

@WebModule(roots = { HighAvailabilityRoot.class })
public class HighAvailabilityModule extends Application {

}
