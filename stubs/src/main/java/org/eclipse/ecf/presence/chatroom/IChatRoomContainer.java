/*
 * Stand-in for ECF's presence API (bundle org.eclipse.ecf.presence, not served): the container of a
 * joined chat room.
 */
package org.eclipse.ecf.presence.chatroom;

import org.eclipse.ecf.core.IContainer;

public interface IChatRoomContainer extends IContainer {
}
