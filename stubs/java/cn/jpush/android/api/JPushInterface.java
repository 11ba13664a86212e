/*
 * Stand-in for the push SDK's JPushInterface, written for this project from its callers:
 * a plain in-process push service that remembers the alias (answering setAlias on the main
 * looper) and keeps the local notifications by id.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    private static final Map<Long, JPushLocalNotification> localNotifications =
            new HashMap<Long, JPushLocalNotification>();
    private static boolean debugMode;
    private static String alias;

    /** The in-process service needs nothing from the context. */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            alias = newAlias;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, newAlias, null);
            }
        });
    }

    public static synchronized void addLocalNotification(Context context, JPushLocalNotification notification) {
        localNotifications.put(notification.getNotificationId(), notification);
    }

    public static synchronized void removeLocalNotification(Context context, long notificationId) {
        localNotifications.remove(notificationId);
    }

    public static synchronized void clearLocalNotifications(Context context) {
        localNotifications.clear();
    }
}
