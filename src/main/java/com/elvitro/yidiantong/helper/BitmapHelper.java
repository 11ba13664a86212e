/*
 * Keeps one process-wide xUtils BitmapUtils, built by init with the logo as placeholder and five
 * loader threads; getUtils returns null until init has run.
 */
package com.elvitro.yidiantong.helper;

import android.content.Context;

import com.elvitro.yidiantong.R;
import com.lidroid.xutils.BitmapUtils;

/**
 * 图片加载
 */
public class BitmapHelper {

    private static BitmapUtils utils;

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        utils = new BitmapUtils(context);
        utils.configDefaultLoadingImage(R.mipmap.logo);
        utils.configDefaultLoadFailedImage(R.mipmap.logo);
        utils.configThreadPoolSize(5);
    }

    public static BitmapUtils getUtils() {
        return utils;
    }

}
