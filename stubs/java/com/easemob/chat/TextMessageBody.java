/*
 * Stand-in for the chat SDK's TextMessageBody, written for this project from its callers:
 * the text of an EMMessage.
 */
package com.easemob.chat;

public class TextMessageBody {

    private final String message;

    TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
