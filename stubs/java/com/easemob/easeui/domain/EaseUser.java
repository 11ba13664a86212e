/*
 * Stand-in for the chat UI kit's EaseUser, written for this project from its callers
 * (UserProfileManager, the chat screens): a chat user's name, nickname and avatar URL.
 */
package com.easemob.easeui.domain;

public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
