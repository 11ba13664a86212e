/*
 * Shows one warranty card's details without editing. onCreate injects the views and wires the back
 * area, then copies a fixed set of string extras from the launching intent into matching labels.
 * initView must run before intentData, because the labels are only bound by the injection. Nothing
 * is sent or saved here, and the back area just finishes the activity.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AddWarrantyCardActivity extends BaseActivity {

    /**
     * Fields are bound by ViewUtils.inject in initView to the id in each annotation; apart from
     * the back area, each is a label filled once in intentData.
     */
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;
    @ViewInject(R.id.tv_product_name)
    private TextView tv_product_name;
    @ViewInject(R.id.tv_card_name)
    private TextView tv_card_name;
    @ViewInject(R.id.tv_serial_num)
    private TextView tv_serial_num;
    @ViewInject(R.id.tv_buy_time)
    private TextView tv_buy_time;
    @ViewInject(R.id.tv_location_province)
    private TextView tv_location_province;
    @ViewInject(R.id.tv_location_detail)
    private TextView tv_location_detail;
    @ViewInject(R.id.tv_phone_num)
    private TextView tv_phone_num;
    @ViewInject(R.id.tv_postcode)
    private TextView tv_postcode;
    @ViewInject(R.id.tv_mail)
    private TextView tv_mail;
    @ViewInject(R.id.tv_gender)
    private TextView tv_gender;
    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;
    @ViewInject(R.id.tv_diabetes_treatment)
    private TextView tv_diabetes_treatment;
    @ViewInject(R.id.tv_diagnose_date)
    private TextView tv_diagnose_date;
    @ViewInject(R.id.tv_detection_times)
    private TextView tv_detection_times;
    @ViewInject(R.id.tv_recommander)
    private TextView tv_recommander;
    @ViewInject(R.id.tv_is_first)
    private TextView tv_is_first;
    @ViewInject(R.id.tv_type_befor)
    private TextView tv_type_befor;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_warranty_card);
        // Order matters: initView injects the views that intentData writes to.
        initView();
        intentData();

    }

    /**
     * The mapping is by key, not position: for example bc_mcode fills the serial number label and
     * bc_diaType the treatment label, so adding a field means adding both a view and its key here.
     */
    private void intentData() {
        tv_status.setText(getIntent().getStringExtra("status"));
        tv_product_name.setText(getIntent().getStringExtra("bc_mname"));
        tv_serial_num.setText(getIntent().getStringExtra("bc_mcode"));
        tv_card_name.setText(getIntent().getStringExtra("bc_cardName"));
        tv_buy_time.setText(getIntent().getStringExtra("bc_buytime"));
        tv_location_province.setText(getIntent().getStringExtra("bc_province"));
        tv_location_detail.setText(getIntent().getStringExtra("bc_detailsAdd"));
        tv_phone_num.setText(getIntent().getStringExtra("bc_tel"));
        tv_postcode.setText(getIntent().getStringExtra("bc_postCode"));
        tv_mail.setText(getIntent().getStringExtra("bc_email"));

        tv_gender.setText(getIntent().getStringExtra("bc_sex"));
        tv_birthday.setText(getIntent().getStringExtra("bc_birthday"));
        tv_diagnose_date.setText(getIntent().getStringExtra("bc_diafirst"));
        tv_detection_times.setText(getIntent().getStringExtra("bc_count"));
        tv_diabetes_treatment.setText(getIntent().getStringExtra("bc_diaType"));
        tv_recommander.setText(getIntent().getStringExtra("bc_recommend"));
        tv_is_first.setText(getIntent().getStringExtra("bc_firstBlood"));
        tv_type_befor.setText(getIntent().getStringExtra("bc_pastG"));
    }

    private void initView() {
        ViewUtils.inject(this);
        // The back area only closes the screen; no result is set for the caller.
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
