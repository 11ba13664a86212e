/*
 * Static helpers to read, write and remove string values in one private preference file, opened
 * through the given Context on each call.
 */
package com.elvitro.yidiantong.utils;

import android.content.Context;

/**
 * 读写配置文件 "config"(与登录、注册时写入的是同一个文件)
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "config";

    public static String getStringData(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        // commit writes synchronously before returning, so a read that follows on any screen sees
        // the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void removeStringData(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

}
