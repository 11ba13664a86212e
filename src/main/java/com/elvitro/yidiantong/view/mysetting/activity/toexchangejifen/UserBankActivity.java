/*
 * Only inflates activity_user_bank; it sets no listeners, loads no data and keeps no fields.
 */
package com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen;

import android.os.Bundle;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;

public class UserBankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank);
    }
}
