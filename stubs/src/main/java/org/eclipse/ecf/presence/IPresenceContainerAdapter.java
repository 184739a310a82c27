/*
 * Stand-in for ECF's presence API (bundle org.eclipse.ecf.presence, not served): the adapter of a
 * container that offers chat rooms. Only what the collaboration (013) calls.
 */
package org.eclipse.ecf.presence;

import org.eclipse.ecf.presence.chatroom.IChatRoomManager;

public interface IPresenceContainerAdapter {

    IChatRoomManager getChatRoomManager();
}
