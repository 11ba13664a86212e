/*
 * Holds the logged-in flag in a static field, false until set.
 */
package com.elvitro.yidiantong.utils;

/**
 * 登录标志
 */
public class FlagUtils {
    public static boolean isLogin;

    public static void setIsLogin(boolean isLog) {
        isLogin = isLog;
    }

    public static boolean getIsLogin() {
        return isLogin;
    }

}
