package com.elvitro.yidiantong.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * 获取用户信息
 */
public class UserUtil {

    /**
     * 获取登录用户信息
     * @param context
     * @param clazz
     * @param <T>
     * @return
     */
    public static<T> T getUser(Context context,Class<T> clazz){
        String json=SharedPreferencesUtils.getStringData(context,"loginJson","");
        return JSON.parseObject(json,clazz);
    }

}
