/*
 * Stand-in for the chat SDK's EMChat, written for this project from its callers:
 * start-up switches of the in-memory chat service; isLoggedIn() asks EMChatManager.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private boolean autoLogin;
    private boolean debugMode;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return instance;
    }

    /** The in-memory service needs nothing from the context. */
    public void init(Context context) {
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
