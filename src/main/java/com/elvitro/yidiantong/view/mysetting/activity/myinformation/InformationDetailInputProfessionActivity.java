/*
 * Shows a fixed list of professional titles and returns the one the user taps to the activity that
 * opened this screen. onCreate inflates the layout and finds the back button and list. initView
 * then fills mDataList from spinnerData1 and binds it through StoreListAdapter, and onClick
 * attaches the listeners. Tapping a row passes its text to postInformationData, which sets result
 * code 1006 with a "profession" extra and closes the screen. The back button closes without
 * setting a result.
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

public class InformationDetailInputProfessionActivity extends BaseActivity {
    private ListView list_choose;
    private RelativeLayout toBack;
    private String mid;
    private String group;
    /**
     * Titles are copied into mDataList in this order, so a row's position indexes the same title
     * in both.
     */
    private String[] spinnerData1 = {"医师", "主治医师", "副主任医师", "主任医师", "初级护士", "初级护师", "主管护师", "副主任护师", "主任护师"};

    /**
     * Backs the adapter and is filled once in initView, so position lookups in the item listener
     * match the rows on screen.
     */
    private ArrayList<String> mDataList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_information_item_from);
        toBack = (RelativeLayout) findViewById(R.id.my_back);
        list_choose = (ListView) findViewById(R.id.list_choose);

        // initView runs before onClick so that list_choose already has its adapter, and mDataList
        // its items, when taps arrive.
        initView();
        onClick();
    }

    private void initView() {
        // Both values read from the "config" preferences default to an empty string when the key
        // is absent.
        mid = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
        group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");

        for (int i = 0; i < spinnerData1.length; i++) {
            mDataList.add(spinnerData1[i]);
        }
        StoreListAdapter storeListAdapter = new StoreListAdapter(InformationDetailInputProfessionActivity.this, mDataList);
        list_choose.setAdapter(storeListAdapter);
    }

    private void onClick() {
        toBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
                // Roles "ys" and "zj" pick the doctor screen, "dy" picks the shop screen, and any
                // other value, including the empty default, picks the patient screen.
                if (group.equals("ys") | group.equals("zj")) {
                    intent.setClass(InformationDetailInputProfessionActivity.this,MyInformationDoctorActivity.class);
                }
                else if (group.equals("dy")) {
                    intent.setClass(InformationDetailInputProfessionActivity.this,MyInformationShopActivity.class);
                }else {
                    intent.setClass(InformationDetailInputProfessionActivity.this,MyInformationPatientActivity.class);
                }
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data,
                // so no profession is returned.
                finish();

            }
        });

        list_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList, which is the list handed to the adapter; for
                // example, tapping the third row (position 2) returns spinnerData1[2].
                String mStore = mDataList.get(position);
                postInformationData(mStore);
            }
        });
    }



    protected void postInformationData(String data) {
        Intent intent = new Intent();
        String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
        // Same role-to-screen choice as the back button: "ys" or "zj" picks doctor, "dy" picks
        // shop, and anything else picks patient.
        if (group.equals("ys") | group.equals("zj")) {
            intent.setClass(InformationDetailInputProfessionActivity.this,MyInformationDoctorActivity.class);
        }
        else if (group.equals("dy")) {
            intent.setClass(InformationDetailInputProfessionActivity.this,MyInformationShopActivity.class);
        }else {
            intent.setClass(InformationDetailInputProfessionActivity.this,MyInformationPatientActivity.class);
        }
        // The caller reads the chosen title under the "profession" key, and code 1006 sets this
        // result apart from the worktel (1005) and jobname (1007) screens.
        intent.putExtra("profession", data);
        setResult(1006, intent);
        // setResult comes before finish so the intent is delivered when this activity closes.
        finish();

    }
}
