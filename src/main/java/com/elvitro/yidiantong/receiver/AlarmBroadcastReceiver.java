/*
 * Posts a fixed notification whenever the alarm broadcast arrives, and tapping it opens the
 * medicine reminder page. On Android O and later a notification channel is created first, because
 * a builder for those versions needs a channel id.
 */
package com.elvitro.yidiantong.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.view.homepage.activity.MedicineRemindActivity;

/**
 * 用药提醒闹钟接收器：PushUtils每天定时的闹钟到点后发出"该吃药了"的通知
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "medicine_remind";
	/**
	 * A fixed id means each new alarm replaces the notification still showing instead of adding a
	 * second one.
	 */
	private static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		//点击通知打开用药提醒页面
		Intent remindIntent = new Intent(context, MedicineRemindActivity.class);
		// NEW_TASK is needed because the activity is launched from a receiver context, not from an
		// activity.
		remindIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, remindIntent, 0);

		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists does not duplicate it, so doing this on every
			// broadcast is harmless.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "用药提醒",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.mipmap.logo)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("该吃药了")
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
