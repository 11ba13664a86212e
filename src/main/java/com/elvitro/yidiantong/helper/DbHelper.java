/*
 * Keeps one shared xUtils DbUtils that init creates with transactions and debug output enabled;
 * getUtils returns null until init has run.
 */
package com.elvitro.yidiantong.helper;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 数据库
 */
public class DbHelper {

    private static DbUtils utils;

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        utils = DbUtils.create(context);
        utils.configAllowTransaction(true);
        utils.configDebug(true);
    }

    public static DbUtils getUtils() {
        return utils;
    }

}
