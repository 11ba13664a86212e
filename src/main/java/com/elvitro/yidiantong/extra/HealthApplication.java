/*
 * Application subclass that, when the process starts, sets up JPush with debug logging and then
 * the easemob chat SDK with auto-login off and debug mode on.
 */
package com.elvitro.yidiantong.extra;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChat;

public class HealthApplication extends Application
{
	private HealthApplication appContext;
	@Override
	public void onCreate()
	{
		super.onCreate();
        JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
		
		//easemob
		appContext = this;
		//不自动登录Chat
		EMChat.getInstance().setAutoLogin(false);
		// 初始化 easemob SDK
		EMChat.getInstance().init(appContext);
		
		EMChat.getInstance().setDebugMode(true);//在做打包混淆时，关闭debug模式，避免消耗不必要的资源
	}
}
