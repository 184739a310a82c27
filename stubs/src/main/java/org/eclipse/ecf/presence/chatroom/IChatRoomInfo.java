/*
 * Stand-in for ECF's presence API (bundle org.eclipse.ecf.presence, not served): a chat room. Only
 * what the collaboration (013) calls.
 */
package org.eclipse.ecf.presence.chatroom;

import org.eclipse.ecf.core.ContainerCreateException;
import org.eclipse.ecf.core.identity.ID;

public interface IChatRoomInfo {

    ID getRoomID();

    IChatRoomContainer createChatRoomContainer() throws ContainerCreateException;
}
