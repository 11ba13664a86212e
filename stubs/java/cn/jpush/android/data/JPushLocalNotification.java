/*
 * Stand-in for the push SDK's JPushLocalNotification, written for this project from its callers
 * (PushUtils): a local notification kept by JPushInterface under its id.
 */
package cn.jpush.android.data;

import java.util.Date;

public class JPushLocalNotification {

    private String content;
    private Date broadcastTime;
    private long notificationId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setBroadcastTime(Date broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }
}
