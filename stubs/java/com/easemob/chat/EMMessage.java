/*
 * Stand-in for the chat SDK's EMMessage, written for this project from its callers:
 * a text message held by the in-memory chat service (EMChatManager).
 */
package com.easemob.chat;

public class EMMessage {

    String from;
    final String to;
    long msgTime;
    private final TextMessageBody body;
    /** Not yet read by its recipient. */
    boolean unread;

    private EMMessage(String to, TextMessageBody body) {
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(to, new TextMessageBody(text));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public TextMessageBody getBody() {
        return body;
    }
}
