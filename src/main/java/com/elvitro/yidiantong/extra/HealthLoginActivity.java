package com.elvitro.yidiantong.extra;

import com.elvitro.yidiantong.view.login.activity.LoginActivity;

/**
 * 登录页（医生详情页“在线咨询”进入），即LoginActivity
 */
public class HealthLoginActivity extends LoginActivity {
}
