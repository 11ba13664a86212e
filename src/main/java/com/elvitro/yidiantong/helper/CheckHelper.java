/*
 * Static format checks; String.matches must match the whole input, so surrounding spaces fail, and
 * a null argument throws.
 */
package com.elvitro.yidiantong.helper;

/**
 * 格式校验：手机号、邮箱
 */
public class CheckHelper {

    /**
     * 手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNo(String mobile) {
        // "12345678901" fails because its second digit is 2; any length other than 11 also fails.
        return mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

}
