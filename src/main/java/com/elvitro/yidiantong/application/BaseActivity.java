/*
 * Registers every activity with MyApplication when it is created and unregisters it when
 * destroyed, so MyApplication.finishAllActivity can close whatever is open.
 */
package com.elvitro.yidiantong.application;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 界面基类：登记打开的界面，退出和注销时由MyApplication统一关闭
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }
}
