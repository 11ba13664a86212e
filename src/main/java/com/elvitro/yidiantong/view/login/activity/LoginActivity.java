/*
 * Handles sign-in. The form posts the phone number and password to the login endpoint. On success
 * it saves the user id, phone, name, role, group and raw reply, sets the JPush alias and IM chat
 * login from that id, and opens MainActivity. When an id is already stored, onCreate skips the
 * form, reconnects the IM session if needed and goes straight to MainActivity. After an IM login,
 * whether new or already active, the nickname is refreshed and the avatar is fetched and stored
 * through the application's profile manager. The login button stays disabled during a request and
 * every outcome except success re-enables it.
 */
package com.elvitro.yidiantong.view.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.MyApplication;
import com.elvitro.yidiantong.bean.LoginJson;
import com.elvitro.yidiantong.bean.UseMedAlarmBean;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.utils.PushUtils;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.MedicalEntity.AvatarBean;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Set;

public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.btn_login)
	private Button btn_login;
	@ViewInject(R.id.enter_register)
	private RelativeLayout enter_register;
	@ViewInject(R.id.et_phone)
	private EditText et_phone;
	@ViewInject(R.id.et_psw)
	private EditText et_psw;
	@ViewInject(R.id.forget_psw)
	private RelativeLayout forget_psw;

	/**
	 * Preferences written after a successful login; loginPost collects every value on one editor
	 * and commits them together.
	 */
	private SharedPreferences sp;
	private MyApplication myApplication;
	/**
	 * Set by startNotice from the stored medication-time JSON; only its records are used, to
	 * schedule alarms.
	 */
	private UseMedAlarmBean useMedAlarmBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		myApplication = (MyApplication) getApplication();// 获取Application对象
		sp = getSharedPreferences("config", Context.MODE_APPEND);
		ViewUtils.inject(this);
		// The empty default means no user is stored; a non-empty id both drives the IM reconnect
		// below and makes this screen forward to MainActivity at once.
		String id = SharedPreferencesUtils.getStringData(getApplicationContext(), "id", "");
		// Three cases: IM not connected with a stored id reconnects with that id; IM already
		// connected refreshes the nick and avatar even when id is empty; otherwise nothing happens
		// here and the form is shown.
		if (!EMChat.getInstance().isLoggedIn() && !TextUtils.isEmpty(id)) {
			huanxinLogin(id);// 本地账号登录环信，才能连接Im聊天
		} else {
			if (EMChat.getInstance().isLoggedIn()) {
				// 已经登录好了，获取当前用户名字和头像设置
				myApplication.getUserProfileManager().updateCurrentUserNick();
				getUidAverag(id);
			}
		}
		Log.e("LoginActivity", id);
		// With a stored id the form is never used: MainActivity starts and this activity finishes,
		// although the listeners below are still attached first.
		if (!TextUtils.isEmpty(id)) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		enter_register.setOnClickListener(registerOnlickListener);
		btn_login.setOnClickListener(loginOnlickListener);
		forget_psw.setOnClickListener(forgetPswOnlickListener);
	}
	/**
	 *忘记密码事件监听
	 */
	private View.OnClickListener forgetPswOnlickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LoginActivity.this,ForgetPswActivity.class);
			startActivity(intent);
			finish();
		}
	};
	private View.OnClickListener registerOnlickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LoginActivity.this,RoleActivity.class);
			startActivity(intent);
			finish();
		}
	};
	private View.OnClickListener loginOnlickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//登录网络请求
			String loginNo = et_phone.getText().toString().trim();
			String password = et_psw.getText().toString().trim();
			// Both fields are trimmed first, so input of only spaces counts as empty and no
			// request is sent.
			if (TextUtils.isEmpty(loginNo) || TextUtils.isEmpty(password)) {
				ToastHelper.showToast(LoginActivity.this, "手机号和密码不能为空");
			}else {
				loginPost(loginNo, password);
				// Disabled once the request is queued so repeated taps don't send duplicate
				// logins; loginPost's callbacks turn it back on for every outcome except success.
				btn_login.setClickable(false);
			}
		}
	};
	/**
	 * Posts username and password as form fields. The reply is classified by searching its raw
	 * text for a result code before any parsing, so only the success branch depends on the JSON
	 * matching LoginJson.
	 */
	public void loginPost(String useName, String password){
		final SharedPreferences.Editor edit = sp.edit();
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", useName);
		params.addBodyParameter("password",password);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,"https://www.health-service.example/m/alteration/login",params,new RequestCallBack<String>() {
			@Override
			public void onStart() {

			}
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// Codes found by substring: 200 success, 201 wrong name or password, 300 awaiting
				// approval, 301 application rejected; any other text, including a reply with no
				// result field, is reported as an unknown user.
				if (result.contains("result\":\"200")) {
					// Medication alarms are restarted first, from whatever times are already
					// stored locally.
					startNotice();
					LoginJson loginJson = JSON.parseObject(result, LoginJson.class);
					loginJPush(loginJson.getData().getId());
					huanxinLogin(loginJson.getData().getId());//登录环信，连接IM聊天           
					// "role" takes the top-level group while "group" takes the group of the nested
					// user record; the full reply is also kept under "loginJson".
					edit.putString("id", loginJson.getData().getId());
					edit.putString("phoneNo", loginJson.getData().getUsername());
					
					edit.putString("role", loginJson.getGroup());
					edit.putString("group", loginJson.getData().getJosJsnUsers().getGroup()); // 用户权限组合值 group
					edit.putString("loginJson",result);
					edit.putString("name", loginJson.getData().getName());
					edit.commit();
					Log.e("Login------------", sp.getString("group", ""));					
					Intent intent = new Intent(LoginActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				} else if (result.contains("result\":\"201")) {
					ToastHelper.showToast(LoginActivity.this, "用户名或密码错误");
					btn_login.setClickable(true);
		        } else if(result.contains("result\":\"300")){
		        	ToastHelper.showToast(LoginActivity.this, "还未通过审核,请耐心等待");
		        	btn_login.setClickable(true);
		        }else if(result.contains("result\":\"301")){
		        	ToastHelper.showToast(LoginActivity.this, "申请被驳回,请重新注册");
		        	btn_login.setClickable(true);
		        }else{ 
		        	ToastHelper.showToast(LoginActivity.this, "该用户不存在,请点击注册按钮注册！");
		        	btn_login.setClickable(true);
		        }
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// On a network failure the button is re-enabled so the user can retry.
				ToastHelper.showToast(LoginActivity.this, "无法连接，请连接网络！亲！");
				btn_login.setClickable(true);
			}
		});
	}
	/**
	 * JPush别名设置
	 */
	private void loginJPush(final String id){
		// Ties push notifications to the user id; the callback only logs the result code, alias
		// and tags, so a failed alias is not retried.
		JPushInterface.setAlias(LoginActivity.this,id, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("JPush", i + ">>>>>>>" + s + ">>>>>>" + set);
            }
        });
	}
	/**
	 * Does nothing when no medication times are stored; otherwise it hands the parsed records and
	 * a new empty list to PushUtils.startAlarms.
	 */
	private void startNotice(){
		String json = SharedPreferencesUtils
				.getStringData(getApplicationContext(), "use_med_times", "");
		// 开始吃药提醒
		if (!TextUtils.isEmpty(json)) {
			ArrayList<String> alarmlist = new ArrayList<String>();
			useMedAlarmBean = FastJsonUtil.json2Bean(json, UseMedAlarmBean.class);
			PushUtils.startAlarms(getApplicationContext(), alarmlist,useMedAlarmBean.records);
		}
	}
	/**
	 * 登录环信服务器
	 * 
	 * @param id
	 */
	// 登录成功时回调onSuccess()方法，登录失败时回调onError()方法
	// 登录即是EMChatManager这个类的login()方法
	private void huanxinLogin(final String id) {
		// An empty id skips the IM login entirely, so no callback runs.
		if (!TextUtils.isEmpty(id))
			// 调用sdk登陆方法登陆聊天服务器
			EMChatManager.getInstance().login(id, "111111", new EMCallBack() {
				@Override
				public void onSuccess() {
					// The profile refresh runs only after the IM login succeeds; on error only
					// logs are written and the nick and avatar stay unchanged.
					getUidAverag(id);
					myApplication.getUserProfileManager().updateCurrentUserNick();
					Log.e("LoginActivity", "IM登录成功");
				}
				@Override
				public void onProgress(int progress, String status) {
				}
				@Override
				public void onError(final int code, final String error) {
					Log.e("LoginActivity", "IM登录失败");
					Log.e("LoginActivity", error);
				}
			});
	}
	/**
	 * Fetches the avatar for a user id. When the reply holds result 200 and a non-empty avatar, it
	 * is stored as the current user's avatar. A parse error is printed and ignored, and a network
	 * failure shows a toast.
	 */
	private void getUidAverag(String userid) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("userId", userid);

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/login/getAvatar", requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				if(result.contains("result\":\"200")){
					try{
						AvatarBean avatarbean = JSON.parseObject(result,AvatarBean.class);
						String avatar = avatarbean.getAvatar();
						if (!TextUtils.isEmpty(avatar)) {
							myApplication.getUserProfileManager().setCurrentUserAvatar(avatar);
						}
					}catch (JSONException e){
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				ToastHelper.showToast(LoginActivity.this,"获取头像失败");
				e.printStackTrace();
			}
		});
	}


}
