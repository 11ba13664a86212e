/*
 * Application class that, after HealthApplication's own setup, initialises BitmapHelper and EaseUI
 * and eagerly creates the shared UserProfileManager. It also keeps a static list of open
 * activities: BaseActivity adds and removes entries, and finishAllActivity closes them all.
 */
package com.elvitro.yidiantong.application;

import android.app.Activity;

import com.elvitro.yidiantong.extra.HealthApplication;
import com.elvitro.yidiantong.extra.huanxin.applib.parse.UserProfileManager;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.easemob.easeui.controller.EaseUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：推送、环信(HealthApplication)之外，初始化图片加载和用户信息管理，并记录打开的界面
 */
public class MyApplication extends HealthApplication {

    //当前各标签页对应的角色
    public static String fragmentTag = "";

    //授权状态，下标为状态值
    public static String[] permissions = {"未授权", "等待授权", "已取消授权", "已授权"};

    /**
     * Static, so it is shared across the process; filled only through addActivity and
     * removeActivity.
     */
    private static List<Activity> activities = new ArrayList<Activity>();

    private UserProfileManager userProfileManager;

    @Override
    public void onCreate() {
        super.onCreate();
        BitmapHelper.init(this);
        EaseUI.getInstance().init(this);
        // Called for its side effect of creating and initialising the manager at startup.
        getUserProfileManager();
    }

    public UserProfileManager getUserProfileManager() {
        // Created and initialised only once; ChatActivity and HistoryActivity both reach this same
        // instance through getApplication.
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager();
            userProfileManager.init(this);
        }
        return userProfileManager;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivity() {
        // Iterates over a copy so that removeActivity calls made while activities close cannot
        // disturb the loop; activities already finishing are skipped.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied right away rather than waiting for each onDestroy.
        activities.clear();
    }
}
