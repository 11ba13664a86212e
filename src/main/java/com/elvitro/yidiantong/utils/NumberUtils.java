/*
 * Delegates to CheckHelper.isMobileNo, so both apply the same 11-digit rule.
 */
package com.elvitro.yidiantong.utils;

import com.elvitro.yidiantong.helper.CheckHelper;

/**
 * 号码校验
 */
public class NumberUtils {

    public static boolean isMobileNO(String mobile) {
        return CheckHelper.isMobileNo(mobile);
    }

}
