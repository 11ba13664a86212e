/*
 * Shows short toasts; showMyToast just forwards to showToast, so both behave the same.
 */
package com.elvitro.yidiantong.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastHelper {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMyToast(Context context, String text) {
        showToast(context, text);
    }

}
