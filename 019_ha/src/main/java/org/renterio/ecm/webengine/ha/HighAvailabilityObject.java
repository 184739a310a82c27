/*
 * Extends DefaultObject without adding members, so every behavior comes from DefaultObject.
 */
package org.renterio.ecm.webengine.ha;

import org.renterio.ecm.webengine.model.impl.DefaultObject;

public class HighAvailabilityObject extends DefaultObject {

}
