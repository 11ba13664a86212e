/*
 * Holds app-wide values in public static fields: screen metrics and role codes that can be
 * reassigned, final string keys for medication times, register, height and weight, and four int
 * markers for the blood pressure and blood sugar screens.
 */
package com.elvitro.yidiantong.application;

/**
 * 功能：记录数据常量
 */
public class ConstantValues {
    //记录屏幕的宽高
    public static int device_width = 0;
    public static int device_height = 0;
    public static float device_density = 0;
    public static int status_bar_height = 0;//状态栏高度

    public static final String HUANXIN_PWD = "HUANXIN_PASSWORD_PLACEHOLDER";

    public static String CLERK = "dy";//店员
    public static String DOCTOR = "ys";//医生
    public static String PATIENT = "hy";//患者

    public static final String USE_MED_TIMES = "use_med_times";//用药的时  选择时间的总个数

    public static final String USE_MED_TIME_0 = "use_med_time_0";//用药的时选择的时间
    public static final String USE_MED_TIME_1 = "use_med_time_1";
    public static final String USE_MED_TIME_2 = "use_med_time_2";
    public static final String USE_MED_TIME_3 = "use_med_time_3";

    public static final String REGISTER = "register";
    public static final String HEIGHT = "height";
    public static final String WEIGHT = "weight";

    //血压血糖主页四个界面对应标记的定义
    public static final int RL_BP_SHUZHANG = 10000;
    /**
     * The four markers run 10000 to 10003 in steps of one, so each stays distinct, and changing
     * the base moves all four together.
     */
    public static final int RL_BP_SHOUSUO = 10000 + 1;
    public static final int RL_BS_KONGFU = 10000 + 2;
    public static final int RL_BS_FEIKONGFU = 10000 + 3;

}
