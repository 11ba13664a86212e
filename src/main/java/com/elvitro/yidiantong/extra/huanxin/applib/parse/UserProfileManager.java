/*
 * Keeps a nickname and avatar profile for the logged-in chat user, plus a cache of profiles for
 * other chat users, filled from stored preferences and from two HTTP endpoints. init must run
 * first because updateCurrentUserNick reads shared preferences through the saved context.
 * getCurrentUserInfo builds the current user lazily from the chat login name and PreferenceManager
 * values. The setters write to both that object and PreferenceManager, and reset clears both.
 * getUserInfo returns a cached entry at once and starts a request whose callback later fills in
 * that entry's nick and avatar in place.
 */
package com.elvitro.yidiantong.extra.huanxin.applib.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.elvitro.yidiantong.bean.UserInfoBean;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.MedicalEntity.AvatarBean;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 用户详细信息管理类
 * 
 */
public class UserProfileManager {

	/**
	 * application context
	 */
	private Context context = null;
	
	/**
	 * init flag: test if the sdk has been inited before, we don't need to init again
	 */
	private boolean sdkInited = false;

	/**
	 * HuanXinId and EaseUser Map, cached
	 */
	private HashMap<String, EaseUser> easeUsers;
	
	/**
	 * Built lazily by getCurrentUserInfo and set back to null by reset; null means it is rebuilt
	 * on the next read.
	 */
	private EaseUser currentUser;
	
	public UserProfileManager(){
		easeUsers = new HashMap<String, EaseUser>();
	}
	
	/**
	 * 保存context并标记已初始化
	 * @param context
	 * @return
	 */
	public synchronized boolean init(Context context){
		// The context is replaced on every call, while the flag below only ever goes from false to
		// true.
		this.context = context;

		if (!sdkInited) {
			sdkInited = true;
		}

		return true;
	}

	/**
	 * 更新当前用户昵称，优先使用姓名，没有则使用手机号
	 * 
	 */
	public void updateCurrentUserNick() {
		//获取用户手机号和昵称
		String strPhoneNo= SharedPreferencesUtils.getStringData(context, "phoneNo","");
		// The name takes priority over the phone number: with name "" and a non-empty phoneNo, the
		// nick becomes the phone number; if both are empty, nothing changes.
		String strUserNickName=SharedPreferencesUtils.getStringData(context, "name", "");
		//更新用户昵称
		if (!TextUtils.isEmpty(strUserNickName)) {
			setCurrentUserNick(strUserNickName);
		}else if(!TextUtils.isEmpty(strPhoneNo)){
			setCurrentUserNick(strPhoneNo);
		}

	}

	//从服务器获取并修改用户头像
	public void updateUserAvatar(final EaseUser user) {
		final String userId=user.getUsername();
		//获取用户头像
		com.lidroid.xutils.HttpUtils httpUtls = new com.lidroid.xutils.HttpUtils();
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("userId",userId);
		String url = "https://www.health-app.example/m/login/getAvatar";
		// The request is asynchronous, so this method returns before the avatar is known and
		// callers see the old avatar until the callback runs.
		httpUtls.send(HttpRequest.HttpMethod.POST,url, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				final String result=responseInfo.result;
				// Success is judged by a substring match on the raw response text, so the key and
				// value "200" must appear with no space between them.
				if (result.contains("result\":\"200")){//服务端返回成功
					// Parsing and setAvatar run on a new thread, so the user object is changed off
					// the callback thread.
					new Thread(){
						@Override
						public void run() {
							super.run();
							try {
								AvatarBean avatarbean=JSON.parseObject(result,AvatarBean.class);
								String avatarUrl=avatarbean.getAvatar();
								// A missing or empty avatar keeps the user's existing avatar.
								if (!TextUtils.isEmpty(avatarUrl)){
									user.setAvatar(avatarUrl);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("debug", "获取IM头像失败");
				e.printStackTrace();
			}
		});
	}

	/**
	 * 更新当前用户的头像
	 */
	public void updateCurrentUserAvatar(){
		// Builds the current user if needed, so the request sends the chat login name as userId.
		EaseUser user=getCurrentUserInfo();
		updateUserAvatar(user);
	}

	public synchronized void reset(){
		currentUser=null;
		// Also drops the stored nick and avatar, so the next getCurrentUserInfo rebuilds without
		// them.
		PreferenceManager.getInstance().removeCurrentUserInfo();
	}
	
	public synchronized EaseUser getCurrentUserInfo(){
		if(currentUser == null){
			String username = EMChatManager.getInstance().getCurrentUser();
			currentUser = new EaseUser(username);
			String nick = getCurrentUserNick();
			// Falls back to the login name when no nick is stored; for example, login "u1" with no
			// stored nick gives nick "u1".
			currentUser.setNick((nick != null) ? nick : username);
			currentUser.setAvatar(getCurrentUserAvatar());
		}
		return currentUser;
	}
	
	
	public synchronized EaseUser getUserInfo(String username){
		EaseUser user = easeUsers.get(username);
		
		// A new entry starts with an empty nick, so callers have something to show before the
		// request finishes.
		if(user == null){
			user = new EaseUser(username);
			user.setNick("");
			easeUsers.put(username, user);

		}
		// The request is sent on every call, even for cached users, and its result overwrites the
		// entry's nick and avatar.
		asyncGetUserInfo(username);
		return user;
	}

	/**
	 * Returns the live cache map itself, so callers' changes affect this manager.
	 */
	public HashMap<String,EaseUser> getLoadedUsers(){
		return    easeUsers;
	}


	public void asyncGetUserInfo(String username){
		com.lidroid.xutils.HttpUtils httpUtls = new com.lidroid.xutils.HttpUtils();
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("ids",username);
		String url = "https://www.health-app.example/m/login/getAvatarAndroid";
		httpUtls.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				UserInfoBean nameAvatarBean = FastJsonUtil.json2Bean(result, UserInfoBean.class);
				String resultCode = nameAvatarBean.getResult();
				// Only result "200" updates the user, and only the first element of the nameavatar
				// list is used.
				if (resultCode.equals("200")){
					UserInfoBean.NameavatarEntity nameavatarEntity = nameAvatarBean.getNameavatar().get(0);
					String avatarUrl = nameavatarEntity.getAvatar();
					String name = nameavatarEntity.getName();
					String phoneNum = nameavatarEntity.getUsername();
					// A null name falls back to the username field from the response.
					name = (name == null) ? phoneNum : name;
					// This is the same object that getUserInfo returned, so its holders see the
					// update.
					EaseUser user = easeUsers.get(username);
					user.setNick(name);     //设置用户昵称
					user.setAvatar(avatarUrl);      //设置用户头像
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Log.e("debug","获取IM用户信息失败");
			}
		});
	}

	public void setCurrentUserNick(String nickname){
		getCurrentUserInfo().setNick(nickname);
		// Keeps the in-memory user and the stored value in step, because getCurrentUserInfo reads
		// the stored value when it rebuilds.
		PreferenceManager.getInstance().setCurrentUserNick(nickname);
	}
	
	public void setCurrentUserAvatar(String avatar){
		getCurrentUserInfo().setAvatar(avatar);
		PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
	}
	
	private String getCurrentUserNick(){
		return PreferenceManager.getInstance().getCurrentUserNick();
	}
	
	private String getCurrentUserAvatar(){
		return PreferenceManager.getInstance().getCurrentUserAvatar();
	}
}
