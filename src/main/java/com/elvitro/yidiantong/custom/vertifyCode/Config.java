/*
 * Static values read by drawing code: dot count, line count, color, text length and text size.
 */
package com.elvitro.yidiantong.custom.vertifyCode;

import android.graphics.Color;

import com.elvitro.yidiantong.utils.ApplicationUtil;

public class Config {
	public static final int PTEDE_TIME = 1200;
	//生产的点的总数
	public static final int POINT_NUM = 300;
	//生产干扰线的数量
	public static final int LINE_NUM = 2;
	public static final int COLOR = Color.WHITE;
	public static int TEXT_LENGTH = 4;
	/**
	 * Computed once, when the class is initialized, by ApplicationUtil.dip2px(14).
	 */
	public static int TEXT_SIZE = ApplicationUtil.dip2px(14);
}
