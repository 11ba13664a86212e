/*
 * Hands a URL to whichever app handles ACTION_VIEW; NEW_TASK lets a non-activity context start it,
 * and if no app handles the URL, startActivity throws.
 */
package com.elvitro.yidiantong.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载新版本：把下载地址交给系统(浏览器/下载管理)打开
 */
public class MyHttpUtils {

    public static void downloadRequest(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
