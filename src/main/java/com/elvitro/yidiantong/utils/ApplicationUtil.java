/*
 * Converts between dip and pixels with ConstantValues.device_density; dip2px truncates, so density
 * 1.5 and 10.3 dip give 15 px.
 */
package com.elvitro.yidiantong.utils;

import com.elvitro.yidiantong.application.ConstantValues;

/**
 * @类的功能描述: 工具类
 */
public class ApplicationUtil {

	public static int deviceWidth;

	public static int dip2px(float dipValue) {
		return (int) (ConstantValues.device_density * dipValue);
	}

	public static float px2dip(int px) {
		return px / ConstantValues.device_density;
	}

}
