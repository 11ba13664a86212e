/*
 * Hosts the medicine-reminder screen: it inflates its layout, places a UseMedicineRemindFragment
 * into use_medicine_container on first creation, and closes itself when the back area is tapped.
 */
package com.elvitro.yidiantong.view.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.homepage.fragment.UseMedicineRemindFragment;

/**
 * 描述: 用药提醒 (内容和 MedicineRemindActivity 的"用药时间"标签相同, 见 UseMedicineRemindFragment)
 */
public class UseMedicineRemindActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout my_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_medicine_remind);
        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores the earlier fragment, and replacing it would discard its
        // state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.use_medicine_container, new UseMedicineRemindFragment()).commit();
        }
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        my_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on my_back, so any other id falls through with no
        // action.
        switch (v.getId()){
            case R.id.my_back:
                finish();
                break;
        }
    }

}
