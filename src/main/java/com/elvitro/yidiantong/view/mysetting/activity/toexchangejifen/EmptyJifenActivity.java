/*
 * Shows the fixed layout activity_empty_jifen with a single back control that closes the screen.
 * It loads no data and keeps no state beyond that view.
 */
package com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;

public class EmptyJifenActivity extends BaseActivity {

    private RelativeLayout my_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_jifen);
        findinit();
        onClick();
    }

    /**
     * Must run before onClick, which sets a listener on the view found here.
     */
    private void findinit() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
    }
    private void onClick() {
//        返回
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
