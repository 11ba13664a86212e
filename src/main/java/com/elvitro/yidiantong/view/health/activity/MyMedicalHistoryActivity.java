/*
 * Shows the activity_my_medical_history layout and adds no behaviour of its own beyond
 * BaseActivity.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.os.Bundle;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;

/**
 * 我的诊断记录
 */
public class MyMedicalHistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medical_history);
    }
}
