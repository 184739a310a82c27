/*
 * Stand-in for ECF's presence API (bundle org.eclipse.ecf.presence, not served): the ID of a user of a
 * chat service.
 */
package org.eclipse.ecf.presence.im;

import org.eclipse.ecf.core.identity.ID;

public interface IChatID extends ID {
}
