/*
 * Schedules reminders in two ways: deprecated JPush local notifications, each keyed by its trigger
 * time in milliseconds, and daily AlarmManager broadcasts to AlarmBroadcastReceiver, each keyed by
 * a slot number derived from hour and minute. startAlarms is the path in use: it cancels the slots
 * for the times in the given list, rebuilds that list from the open records without duplicates,
 * then arms one repeating alarm per time.
 */
package com.elvitro.yidiantong.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.elvitro.yidiantong.bean.UseMedAlarmBean;
import com.elvitro.yidiantong.receiver.AlarmBroadcastReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 推送工具类
 */
public class PushUtils {

    /**
     * One day in milliseconds, 86,400,000, which fits in an int; the loops cast the day index to
     * long before multiplying so long spans do not overflow.
     */
    private final static int DAY = 24 * 60 * 60 * 1000; //毫秒


    /**
     * 推送通知
     * @param context 本地上下文
     * @param date    时间
     * @param content 通知内容
     * @param id      每个通知一个id
     */
    @Deprecated
    public static void pushOnTime(Context context, Date date, String content, long id) {
        //每次推送需要一个唯一的id
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setContent(content);
        ln.setBroadcastTime(date); //设置推送时间

        //每个通知需要一个唯一的id 作为cancel的id
        ln.setNotificationId(id);

        JPushInterface.addLocalNotification(context,ln);
    }

    /**
     * 开启每日推送
     * @param context    上下文
     * @param hour
     * @param min
     * @param sec
     * @param duration  开启时间长度（天数）
     */
    @Deprecated
    public static void pushOnEachDay(Context context,String content,int hour,int min,int sec,int duration){
        Date today = new Date(System.currentTimeMillis());

        // Date years are offset from 1900 and months count from 0, but passing both straight back
        // to the Date constructor lands on the same day.
        int year = today.getYear();
        int month = today.getMonth();
        int day = today.getDate();

        //每日推送一条消息
        Date tomorrow = new Date(year, month, day, hour, min, sec);

        //设置起始时间
        long time_l = tomorrow.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //添加推送任务
        for (int i = 0; i < duration; i++) {
            // Day i fires at the given clock time i days after today, and the trigger time doubles
            // as the notification id that cancelPushTask recomputes.
            long pushTime = time_l + (long) i * DAY;
            Log.e("pushUtil","添加" + simpleDateFormat.format(new Date(pushTime)));
            //系统时间在推送时间之前时才能推送成功
            if (pushTime >= System.currentTimeMillis()){
                pushOnTime(context,new Date(pushTime),content,pushTime);
            }
        }
    }

    /**
     * 取消推送
     */
    @Deprecated
    public static void cancelPushTask(Context context,int hour,int min,int sec,int duration){
        Date today = new Date(System.currentTimeMillis());

        int year = today.getYear();
        int month = today.getMonth();
        int day = today.getDate();

        Date tomorrow = new Date(year, month, day, hour, min, sec);

        //起始时间
        long time_l = tomorrow.getTime();

        //日志测试用
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.format(new Date(System.currentTimeMillis()));


        //取消推送任务
        for (int i = 0; i < duration; i++) {
            // Recomputes the same trigger times as pushOnEachDay, so ids only match when the clock
            // time, duration and calling day agree.
            long pushTime = time_l + (long) i * DAY;
            Log.e("pushUtil","取消" + simpleDateFormat.format(new Date(pushTime)));
                removePushById(context,pushTime);
        }
    }


    /**
     * 移除所有推送消息
     */
    @Deprecated
    public static void removeAllPush(Context context) {
        JPushInterface.clearLocalNotifications(context);
    }

    /**
     * 根据id取消推送消息
     *
     * @param id 发送消息设置的id
     */

    @Deprecated
    public static void removePushById(Context context,long id) {
        JPushInterface.removeLocalNotification(context, id);
    }


    /**
     * 
     * 每天定时执行提醒
     */
    //每天的提醒
    public static void alarmOnEachday(Context context, int hour, int min) {
        // Two slots per hour: 07:00 gives 14 and 07:45 gives 15, so two times in the same half
        // hour share an id and the later call replaces the earlier alarm.
        int id = hour * 2 + min / 30;
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                intent, 0);
        // Elapsed time is read next to wall-clock time so the wall-clock target can become an
        // offset on the elapsed clock the alarm uses.
        long firstime = SystemClock.elapsedRealtime();
        long datetime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The hour and minute are applied in GMT+8, not in the device time zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        // 选择的每天定时的时间的毫秒数
         long selectTime = calendar.getTimeInMillis();

        // 未来alarm和当前时间对比
        if(datetime > selectTime) {
            // A time already past today moves to tomorrow, so at 09:00 a request for 08:00 is
            // first due in 23 hours.
            calendar.add(Calendar.DATE, 1);
            selectTime = calendar.getTimeInMillis();
        }
        SimpleDateFormat dateonFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mdate = new Date( selectTime);
        String mday = dateonFormatter.format(mdate);
        Log.e("PushUtils",mday);
        // Delay until the target, so 08:00 requested at 07:30 adds 1,800,000 ms to the current
        // elapsed time.
        long millis = selectTime - datetime;
        firstime += millis;

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                firstime, DAY, pendingIntent);
    }


    /**
     * 删除该人员所有定时任务
     * @param context
     */
    public static void removeAlarms(Context context,ArrayList<String> alarmList) {
        //获取提前安排闹钟的一个管理器
         AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
         // Uses the same intent and slot formula as alarmOnEachday, so the rebuilt PendingIntent
         // matches the armed one.
         Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        for (String time : alarmList) {
            int[] hourMin = getTime(time);
            // Empty entries and the "无" marker yield null and are skipped.
            if (hourMin != null){
                int id = hourMin[0]*2 + hourMin[1]/30;
                PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, 0);
                alarmManager.cancel(sender);

            }

        }

    }

    /**
     * 提醒推送
     * @param context
     * @param beanList
     */
    public static void startAlarms(Context context,ArrayList<String> alarmList,ArrayList<UseMedAlarmBean.Record> beanList){

        removeAlarms(context,alarmList);//先取消上次设置的闹钟(含已关闭、删除或改掉的时间)
        // Clears and refills the caller's list, which afterwards holds the newly armed times for
        // the next removal.
        ArrayList<String> alarmList1 = getAlarmList(alarmList, beanList);
        for (String time : alarmList1) {
            int[] hourMin = getTime(time);
            if (hourMin != null){
                int hour = hourMin[0];
                int min = hourMin[1];
                alarmOnEachday(context,hour,min);
            }

        }
    }




    /**
     * 根据得到的时间数据
     * @param time
     * @return
     */
    public static int[] getTime(String time) {
        // The text must be hour:minute with integer parts, so "08:30" gives {8, 30}; text without
        // a colon or with non-digit parts throws instead of returning null.
        if (!TextUtils.isEmpty(time) && !time.equals("无")){
            String[] strings = time.split(":");
            return new int[]{Integer.parseInt(strings[0]),Integer.parseInt(strings[1])};
        }
        return null;
    }

    /**
     * 得到获取的日期数据  去掉重复与关闭的闹钟
     * @param records
     * @return
     */
    public static ArrayList<String> getAlarmList(ArrayList<String> alarmlist,ArrayList<UseMedAlarmBean.Record> records){
        // Clears the caller's list and returns that same object in first-seen order; closed
        // records add nothing, so open times [08:00, 12:00] and [08:00] give [08:00, 12:00].
        alarmlist.clear();
        for (UseMedAlarmBean.Record record : records) {
            String[] times = record.times;

            boolean open = record.isOpen;
            if (open) {
                for (String timeed : times) {
                    if (!alarmlist.contains(timeed)){
                        alarmlist.add(timeed);
                    }
                }
            }
        }
        return alarmlist;
    }


}
