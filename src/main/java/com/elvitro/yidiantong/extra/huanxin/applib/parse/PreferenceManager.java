package com.elvitro.yidiantong.extra.huanxin.applib.parse;

/**
 * 当前环信用户的昵称和头像。
 * UserProfileManager 取用时不传 Context，这里只保存在内存中；登录环信后
 * updateCurrentUserNick()/updateCurrentUserAvatar() 每次都会重新写入。
 */
public class PreferenceManager {

	private static PreferenceManager instance = new PreferenceManager();

	private String currentUserNick;

	private String currentUserAvatar;

	public static PreferenceManager getInstance() {
		return instance;
	}

	public void setCurrentUserNick(String nick) {
		currentUserNick = nick;
	}

	public void setCurrentUserAvatar(String avatar) {
		currentUserAvatar = avatar;
	}

	public String getCurrentUserNick() {
		return currentUserNick;
	}

	public String getCurrentUserAvatar() {
		return currentUserAvatar;
	}

	public void removeCurrentUserInfo() {
		currentUserNick = null;
		currentUserAvatar = null;
	}
}
