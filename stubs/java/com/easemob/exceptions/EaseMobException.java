/*
 * Stand-in for the chat SDK's EaseMobException, written for this project from its callers:
 * thrown by EMChatManager.createAccountOnServer when the account cannot be created.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
