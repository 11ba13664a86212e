/*
 * Static helpers that hand dp-to-px conversion and mobile-number checks to ApplicationUtil and
 * CheckHelper.
 */
package com.elvitro.yidiantong.view.health.util;

import android.content.Context;

import com.elvitro.yidiantong.helper.CheckHelper;
import com.elvitro.yidiantong.utils.ApplicationUtil;

/**
 * 工具类：dp 转 px、手机号校验
 */
public class Util {

    public static int dip2px(Context context, int dipValue) {
        return ApplicationUtil.dip2px(dipValue);
    }

    public static boolean checkPhone(String phone) {
        return CheckHelper.isMobileNo(phone);
    }

}
