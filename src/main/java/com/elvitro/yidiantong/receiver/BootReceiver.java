/*
 * Re-arms the daily medication alarms when a broadcast arrives: if a user id is stored, the
 * reminder records saved as JSON in preferences are parsed and handed to PushUtils.startAlarms.
 */
package com.elvitro.yidiantong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvitro.yidiantong.bean.UseMedAlarmBean;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.utils.PushUtils;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * 启动接收器
 */
public class BootReceiver extends BroadcastReceiver {
	private UseMedAlarmBean useMedAlarmBean;

	@Override
	public void onReceive(Context context, Intent intent) {
		String id = SharedPreferencesUtils.getStringData(context, "id", "");
		if(!TextUtils.isEmpty(id)){
			String useMedStr = SharedPreferencesUtils.getStringData(context, "use_med_times","");
			if(!TextUtils.isEmpty(useMedStr)){
				// The list starts empty, so startAlarms has no earlier times to cancel and only
				// schedules the stored open times.
				ArrayList<String> alarmlist = new ArrayList<String>();//按时间存放所有提醒
				useMedAlarmBean = FastJsonUtil.json2Bean(useMedStr, UseMedAlarmBean.class);
				PushUtils.startAlarms(context, alarmlist, useMedAlarmBean.records);
			}
		}

	}
}
