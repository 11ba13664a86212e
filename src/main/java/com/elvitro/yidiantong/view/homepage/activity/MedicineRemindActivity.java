/*
 * Hosts the medicine-use and medicine-purchase reminder fragments in one container and switches
 * between them with two radio buttons. onCreate shows the use fragment first. Each tab click
 * either swaps in its fragment or, if that fragment is already added, shows it.
 */
package com.elvitro.yidiantong.view.homepage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.homepage.fragment.BuyMedicineRemindFragment;
import com.elvitro.yidiantong.view.homepage.fragment.UseMedicineRemindFragment;

/**
 * 用药提醒页面
 */
public class MedicineRemindActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton use_time;
    private RadioButton buy_time;
    private RelativeLayout my_back;
    /**
     * One instance of each fragment is created with the activity and reused on every switch, so
     * the same object is added again after it is replaced.
     */
    private Fragment UseMedicineRemindFragment = new UseMedicineRemindFragment();
    private Fragment BuyMedicineRemindFragment = new BuyMedicineRemindFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_remind);
        // This runs before findView, which is fine because the fragment transaction touches only
        // the container and none of the radio buttons.
        loadContainerFragment(UseMedicineRemindFragment);
        findView();
        initView();
    }

    private void findView() {
        use_time = (RadioButton) findViewById(R.id.use_time);
        buy_time = (RadioButton) findViewById(R.id.buy_time);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
    }

    private void initView() {
        my_back.setOnClickListener(this);
        use_time.setOnClickListener(this);
        buy_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.use_time:
                Log.e("MedicineRemind","use_time..............");
                // Because replace removes the other fragment, switching tabs always takes the load
                // branch; clicking the tab already shown takes the show branch and changes nothing
                // visible.
                if (!UseMedicineRemindFragment.isAdded()) {
                    loadContainerFragment(UseMedicineRemindFragment);
                } else {
                    getSupportFragmentManager().beginTransaction().show(UseMedicineRemindFragment).commit();
                }
                break;
            case R.id.buy_time:
                Log.e("MedicineRemind","buy_time..............");
                if (!BuyMedicineRemindFragment.isAdded()) {
                    loadContainerFragment(BuyMedicineRemindFragment);
                } else {
                    getSupportFragmentManager().beginTransaction().show(BuyMedicineRemindFragment).commit();
                }
                break;
            case R.id.my_back:
                finish();
                break;
        }
    }

    private void loadContainerFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace removes whatever fragment is in remind_container, and commit() schedules the
        // swap instead of running it at once.
        fragmentTransaction.replace(R.id.remind_container, fragment).commit();
    }
}
