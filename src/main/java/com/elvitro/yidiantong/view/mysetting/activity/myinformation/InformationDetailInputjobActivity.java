/*
 * Presents a fixed list of job titles and returns the tapped one to the activity that launched
 * this screen. onCreate inflates the shared list layout and finds the views. initView copies
 * spinnerData1 into mDataList and binds it with StoreListAdapter, and onClick then wires the back
 * button and row taps. A tap sends the row's text through postInformationData, which sets result
 * code 1007 with a "jobname" extra and finishes. Backing out finishes with no result.
 */
package com.elvitro.yidiantong.view.mysetting.activity.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.elvitro.yidiantong.view.mysetting.adapter.StoreListAdapter;

import java.util.ArrayList;

public class InformationDetailInputjobActivity extends BaseActivity {
    private ListView list_choose;
    private RelativeLayout toBack;
    private String mid;
    private String spinner_text;
    private String group;
    /**
     * Six job titles in display order; a tapped row's position indexes both this array and
     * mDataList.
     */
    private String[] spinnerData1 = {"副主任", "主任", "副院长", "院长", "护士长", "其他"};

    /**
     * Filled once in initView and handed to the adapter, so it always mirrors the rows on screen.
     */
    private ArrayList<String> mDataList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_information_item_from);
        toBack = (RelativeLayout) findViewById(R.id.my_back);
        list_choose = (ListView) findViewById(R.id.list_choose);

        // initView must precede onClick so the adapter and list data exist before any tap is
        // handled.
        initView();
        onClick();
    }

    private void initView() {
        mid = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
        // Both preference reads fall back to an empty string if the key is absent.
        group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");

        for (int i = 0; i < spinnerData1.length; i++) {
            mDataList.add(spinnerData1[i]);
        }
        StoreListAdapter storeListAdapter = new StoreListAdapter(InformationDetailInputjobActivity.this, mDataList);
        list_choose.setAdapter(storeListAdapter);
    }

    private void onClick() {
        toBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
                // "ys" or "zj" picks the doctor screen, "dy" picks the shop screen, and every
                // other role picks the patient screen.
                if (group.equals("ys") | group.equals("zj")) {
                    intent.setClass(InformationDetailInputjobActivity.this,MyInformationDoctorActivity.class);
                }
                else if (group.equals("dy")) {
                    intent.setClass(InformationDetailInputjobActivity.this,MyInformationShopActivity.class);
                }else {
                    intent.setClass(InformationDetailInputjobActivity.this,MyInformationPatientActivity.class);
                }
                // Closing without setResult gives the caller RESULT_CANCELED, so no job title is
                // returned.
                finish();

            }
        });

        list_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the last row (position 5) returns spinnerData1[5], because
                // mDataList holds the six titles in array order.
                String mStore = mDataList.get(position);
                postInformationData(mStore);
            }
        });
    }


    protected void postInformationData(String data) {
        Intent intent = new Intent();
        // The role is read again here rather than from the group field, using the same "config"
        // key and empty default.
        String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
        if (group.equals("ys") | group.equals("zj")) {
            intent.setClass(InformationDetailInputjobActivity.this,MyInformationDoctorActivity.class);
        }
        else if (group.equals("dy")) {
            intent.setClass(InformationDetailInputjobActivity.this,MyInformationShopActivity.class);
        }else {
            intent.setClass(InformationDetailInputjobActivity.this,MyInformationPatientActivity.class);
        }
        // The caller receives the title under "jobname"; code 1007 distinguishes it from the
        // worktel (1005) and profession (1006) results.
        intent.putExtra("jobname", data);
        setResult(1007, intent);
        finish();

    }
}
