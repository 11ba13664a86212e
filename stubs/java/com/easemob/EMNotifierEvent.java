/*
 * Stand-in for the chat SDK's EMNotifierEvent, written for this project from its callers:
 * what EMChatManager hands to its listeners (EventNewMessage: the EMMessage;
 * EventOfflineMessage: the list of unread EMMessages).
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventOfflineMessage, EventDeliveryAck, EventReadAck
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
