/*
 * Stand-in for the chat SDK's EMCallBack, written for this project from its callers:
 * the result of login, logout and sendMessage on the in-memory chat service (EMChatManager).
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
