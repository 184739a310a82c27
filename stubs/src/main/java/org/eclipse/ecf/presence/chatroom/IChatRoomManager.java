/*
 * Stand-in for ECF's presence API (bundle org.eclipse.ecf.presence, not served): the chat rooms of a
 * presence container. Only what the collaboration (013) calls.
 */
package org.eclipse.ecf.presence.chatroom;

import java.util.Map;

import org.eclipse.ecf.core.util.ECFException;

public interface IChatRoomManager {

    /**
     * The room of the name, null when there is none.
     */
    IChatRoomInfo getChatRoomInfo(String roomName);

    IChatRoomInfo createChatRoom(String roomName, Map<String, ?> properties) throws ECFException;
}
