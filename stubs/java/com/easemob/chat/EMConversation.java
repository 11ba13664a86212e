/*
 * Stand-in for the chat SDK's EMConversation, written for this project from its callers:
 * the messages between the logged-in user and one peer, read from the in-memory chat service.
 */
package com.easemob.chat;

import java.util.List;

public class EMConversation {

    private final String owner;
    private final String peer;

    EMConversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    public String getUserName() {
        return peer;
    }

    public List<EMMessage> getAllMessages() {
        return EMChatManager.getInstance().messagesBetween(owner, peer);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        synchronized (EMChatManager.getInstance()) {
            for (EMMessage m : getAllMessages()) {
                if (m.unread && m.to.equals(owner)) {
                    count++;
                }
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        synchronized (EMChatManager.getInstance()) {
            for (EMMessage m : getAllMessages()) {
                if (m.to.equals(owner)) {
                    m.unread = false;
                }
            }
        }
    }

    public EMMessage getLastMessage() {
        List<EMMessage> all = getAllMessages();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
