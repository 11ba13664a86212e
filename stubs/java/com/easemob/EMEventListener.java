/*
 * Stand-in for the chat SDK's EMEventListener, written for this project from its callers:
 * registered with EMChatManager.registerEventListener for the events it names.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
