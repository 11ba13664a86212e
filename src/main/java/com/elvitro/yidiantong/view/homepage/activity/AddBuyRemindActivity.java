/*
 * Builds a medicine-purchase reminder from a chosen patient, drug, date and remark, then posts it
 * to the server. The patient and drug can come in as launch extras; the patient picker returns
 * through onActivityResult, while a drug picked on the drug page arrives through put(), because
 * initView registers this activity as the listener. showDatePicker accepts only today or a later
 * day and fills selectDate. setReminder sends the request only when the patient name, date and
 * drug name are all present, and it closes the page once the server reports success.
 */
package com.elvitro.yidiantong.view.homepage.activity;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.yidiantong.Interface.AddBuyMedicineListener;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.ChatInterfaceManager;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.activity.AddMedicineToPatientActivity;
import com.elvitro.yidiantong.view.health.activity.MedicalNewSelectActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * 添加购药提醒
 */
public class AddBuyRemindActivity extends BaseActivity implements View.OnClickListener, AddBuyMedicineListener {
    private RelativeLayout my_back;
    private RelativeLayout my_patients;
    private TextView tv_my_patients;
    private RelativeLayout drug_name;
    private TextView tv_drug_name;
    private RelativeLayout next_time;
    private TextView tv_next_time;
    private EditText et_remark;
    private Button btn_save;
    /**
     * The drug fields start from the launch extras and are overwritten by put() when a drug is
     * picked from the drug list.
     */
    private String medicineName;
    private String drugId;
    private String userid;//我的患者的用户id
    private String name;//我的患者的名字
    /**
     * Only put() sets this, so it stays null when the drug came only from the launch extras.
     */
    private String classify; //药品的等级

    /**
     * Set only when a picked date is accepted; setReminder treats a non-empty value as proof that
     * a date was chosen.
     */
    private String selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_buy_remind);

        Intent intent = getIntent();
        medicineName = intent.getStringExtra("medicineName");
        drugId = intent.getStringExtra("drugId");
        userid = intent.getStringExtra("userid");
        name = intent.getStringExtra("name");

        findView();
        initView();
    }

    private void findView() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        my_patients = (RelativeLayout) findViewById(R.id.my_patients);
        tv_my_patients = (TextView) findViewById(R.id.tv_my_patients);
        drug_name = (RelativeLayout) findViewById(R.id.drug_name);
        tv_drug_name = (TextView) findViewById(R.id.tv_drug_name);
        next_time = (RelativeLayout) findViewById(R.id.next_time);
        tv_next_time = (TextView) findViewById(R.id.tv_next_time);
        et_remark = (EditText) findViewById(R.id.et_remark);
        btn_save = (Button) findViewById(R.id.btn_save);
    }

    private void initView() {
        // MedicalNewSelectActivity is started with startActivity, so no result comes back through
        // onActivityResult; this registration is the route by which the picked drug reaches put().
        ChatInterfaceManager.setAddBuyMedicineListener(this);
        my_back.setOnClickListener(this);
        my_patients.setOnClickListener(this);
        next_time.setOnClickListener(this);
        drug_name.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        // The labels keep their layout text unless the launch extras hold a non-empty value;
        // "".equals(null) is false, so a null name falls through to the null test.
        if (!"".equals(name) && name != null) {//说明是之前选中过的患者
            tv_my_patients.setText(name);
        }
        if (!"".equals(medicineName) && medicineName != null) {
            tv_drug_name.setText(medicineName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("AddMedicine", "" + userid + "**************" + name);

        // The switch reads resultCode, not requestCode, so the patient page must finish with
        // result code 39 for its choice to be taken; any other code leaves userid and name
        // unchanged.
        switch (resultCode) {
            case 39:
                String id = data.getStringExtra("userid");
                String nickname = data.getStringExtra("name");
                // Both the id and the name must be non-empty; otherwise the previously chosen
                // patient stays.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(nickname)) {
                    userid = id;
                    name = nickname;
                    tv_my_patients.setText(name);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_patients://我的患者
                Intent intent = new Intent(AddBuyRemindActivity.this, AddMedicineToPatientActivity.class);
                // Request code 39 mirrors the result code that onActivityResult handles.
                startActivityForResult(intent, 39);
                break;
            case R.id.drug_name://药品名称
                Intent drugIntent = new Intent(AddBuyRemindActivity.this, MedicalNewSelectActivity.class);
                startActivity(drugIntent);
                break;
            case R.id.next_time://下次购药时间
                showDatePicker(tv_next_time);
                break;
            case R.id.btn_save://保存
                setReminder();
                break;
            case R.id.my_back://返回
                finish();
                break;
        }
    }

    /**
     * The dialog opens on today's date, and its positive button validates the picked day before
     * writing it to tv and selectDate.
     */
    private void showDatePicker(final TextView tv) {
        Calendar c = Calendar.getInstance();
        final int year_c = c.get(Calendar.YEAR);
        final int month_c = c.get(Calendar.MONTH);
        final int day_c = c.get(Calendar.DAY_OF_MONTH);

        // The date-set listener is null because the positive button is replaced below and reads
        // the DatePicker directly; with setCancelable(false), the dialog closes only through its
        // two buttons.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(AddBuyRemindActivity.this, null, year_c, month_c, day_c);
        datePickerDialog.setTitle("确认时间");
        datePickerDialog.setCancelable(false);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();

                // Both Dates come from the same constructor with only year, month and day, so both
                // sit at midnight and the comparison is by day alone; picking today passes because
                // the test is a strict less-than.
                Date today = new Date(year_c, month_c, day_c);
                Date date = new Date(year, month, day);
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Log.e("AddBuy", dateFormat1.format(date));
                Log.e("AddBuy", dateFormat1.format(today));

                //跟当前时间作比较   在当前时间之后
                boolean before = date.getTime() < today.getTime();
                if (before) {
                    ToastHelper.showMyToast(AddBuyRemindActivity.this, "您所添加的购药时间不能小于当前时间");
                } else {
                    String s;
                    // The picker month is zero-based, so it is shifted by one and zero-padded
                    // along with the day: month index 2 and day 5 become "-03-05".
                    if (month + 1 < 10) {
                        s = "0" + (month + 1);
                    } else {
                        s = "" + (month + 1);
                    }
                    String sday;
                    if (day < 10) {
                        sday = "0" + day;
                    } else {
                        sday = day + "";
                    }
                    // The text view and selectDate are set together, so the nextBuyTime that
                    // setReminder reads from tv_next_time matches selectDate.
                    selectDate = year + "-" + s + "-" + sday;
                    Log.e("AddBuyRemindActivity", selectDate);
                    tv.setText(selectDate);
                }
            }
        });
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        datePickerDialog.show();
    }

    private void setReminder() {
        // Only the name, date and drug name are checked here; userid, classify and the remark are
        // sent as they are.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(selectDate) && !TextUtils.isEmpty(medicineName)) {
            HttpUtils httpUtils = new HttpUtils();
            Log.e("lgh", "=================userid=============" + userid);
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("userId", userid);
            requestParams.addBodyParameter("classify", classify);
            requestParams.addBodyParameter("nextBuyTime", tv_next_time.getText().toString().trim());
            requestParams.addBodyParameter("remarks", et_remark.getText().toString().trim());
            // The creator id is read from SharedPreferences key "id", with an empty string when
            // the key is missing.
            requestParams.addBodyParameter("createUseId", SharedPreferencesUtils.getStringData(AddBuyRemindActivity.this, "id", ""));
            requestParams.addBodyParameter("isReminder", "1");//'是否提醒0：否1：是',
            requestParams.addBodyParameter("drugName", medicineName);
            requestParams.addBodyParameter("remindersEvents", "0");//'提醒事件0：购药，1：用药',
            Log.e("BuyMedicineR", SharedPreferencesUtils.getStringData(AddBuyRemindActivity.this, "id", "1"));
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/setReminder",
                    requestParams,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            Log.e("addbuyremind", result);
                            // Success is decided by the substring "200" anywhere in the body; when
                            // this page was opened from BuyMedicineRemindActivity, finish()
                            // returns there and its onResume reloads the list.
                            if (result.contains("200")) {
                                Toast.makeText(AddBuyRemindActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(AddBuyRemindActivity.this, "服务器正在维护，请稍候再试!!", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // On failure the page stays open with its inputs intact, so the save
                            // can be retried.
                            Toast.makeText(AddBuyRemindActivity.this, "网络连接错误", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            ToastHelper.showMyToast(AddBuyRemindActivity.this, "信息不完整");
        }
    }

    /**
     * 从药品列表回调的方法
     */
    @Override
    public void put(String medicineNames, String cjs, String drugIds, String classify) {
        // This log runs before the assignments, so it prints the previous values.
        Log.e("lgh", "========medicineName====" + medicineName + "=====cj==========drugid===" + drugId + "=====name===" + name + "======userid====" + userid);
        this.medicineName = medicineNames;
        this.drugId = drugIds;
        this.classify = classify;
        // This is the only place classify is set, and the drug label is refreshed from the new
        // medicineName.
        tv_drug_name.setText(medicineName);
    }
}
