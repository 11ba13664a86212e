/*
 * Shows and edits one patient's general medical record. onCreate reads the caller's extras
 * (view-only flag, phone, avatar, person id) and the stored role and name, binds the views in
 * findView, and initView fills the header, wires listeners for the chosen mode and calls initData,
 * which fills every row from the JSON passed in the "result" extra. Tapping a row opens a
 * free-text editor or a dictionary picker, and onActivityResult writes the returned text back into
 * the row for that request code. Saving runs Checkout's required-field checks, then getData copies
 * the rows into string fields that historySave posts to the server.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.Interface.OnCancelListener;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.ConstantValues;
import com.elvitro.yidiantong.bean.PatientHistoryBean;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.ChatInterfaceManager;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Calendar;
import java.util.Date;

/**
 * The TextViews are the only store of the record's current values; nothing is saved until
 * historySave copies them via getData, so leaving the screen drops any edits.
 */
public class MedicalHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only when the "result" extra holds a success response; otherwise it stays null and
     * nothing reads it.
     */
    private PatientHistoryBean patientHistoryBean;
    private TextView tv_username, tv_birthday, tv_height, tv_weight,
            tv_contactname, tv_contactPhone, tv_pay_method, tv_family_history,
            tv_genetic_diseases_history, tv_allergy_history, tv_symptom,
            tv_disability_type, tv_medication_name, tv_blood_type,
            tv_mode_exercise, tv_dietary_habit, tv_smoke, tv_drink,
            tv_disease_type, phone, tv_medihi_title;
    private String tv_phone;
    private TextView complete;
    private ToggleButton gender_button;
    private SharedPreferences sp;
    private LinearLayout ll_complete;
    private RelativeLayout my_back, rl_username, user_birthday, height, weight,
            symptom, disability_type, medication_name, blood_type, drink,
            disease_type, allergy_history,
            genetic_diseases_history, family_history,
            contactName, contactPhone, pay_method, smoke,
            mode_exercise, dietary_habit, patient_name;
    private Button histoty_save;
    private RoundAllImageView history_headPicture;
    /**
     * Gender that historySave sends: true posts "1", false posts "0". Only the toggle's change
     * listener updates it, and that listener exists only in edit mode.
     */
    private boolean flag = false;
    /**
     * Created on the first click and then reused, so extras from an earlier row stay on the intent
     * until the next row overwrites the same keys; every branch resets "resultCode" and "content",
     * and every DicActivity branch also resets "choiceMode" and "type".
     */
    private Intent intent, intent2;

    private String sex;
    /**
     * Snapshot of the form that getData fills just before historySave builds the request; the
     * values are not kept in step with the views at any other time.
     */
    private String name, moile, contactsName, contactsMobile, irritability, stature, txt_weight, payWay, physicalTraining, dietaryHabit, blood, txt_smoke, txt_drink, heredity, disability, txt_symptom,
            previous, family, drugName, birthday, phoneNo, Aver;
    /**
     * Taken from the "personid" extra and posted as "userid", so it is null if the caller did not
     * supply it.
     */
    private String userid;
    private String role;
    private String username;
    /**
     * From the "check" extra, default false: true opens the record read-only, false makes every
     * row editable and shows the save button.
     */
    private boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_history);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // When no role is stored the user counts as a patient, so the header name comes from
        // preferences rather than from the intent.
        role = SharedPreferencesUtils.getStringData(getApplicationContext(), "role", ConstantValues.PATIENT);
        if (role.equals(ConstantValues.PATIENT))//如果用户是患者
        {
            Log.e("debug", "patient");
            username = SharedPreferencesUtils.getStringData(getApplicationContext(), "name", "");
        } else//否则不是患者
        {
            Log.e("debug", "not patient");
            // For any other role the header name must come from the launching intent's "name"
            // extra.
            username = getIntent().getStringExtra("name");
        }
        check = getIntent().getBooleanExtra("check", false);
        // Sent later as the record's "moile" value, and also used as the header text when no user
        // name is known.
        phoneNo = getIntent().getStringExtra("telephone");
        Aver = getIntent().getStringExtra("avatar");
        userid = getIntent().getStringExtra("personid");
        Log.e("debug", username);
        // findView must run before initView, because initView and the initData call it ends with
        // use every view reference that findView assigns.
        findView();
        initView();
    }

    private void findView() {
        tv_medihi_title = (TextView) findViewById(R.id.tv_medihi_title);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        ll_complete = (LinearLayout) findViewById(R.id.ll_complete);
        complete = (TextView) findViewById(R.id.complete);
        patient_name = (RelativeLayout) findViewById(R.id.patient_name);
        phone = (TextView) findViewById(R.id.phone);
        rl_username = (RelativeLayout) findViewById(R.id.username);
        tv_username = (TextView) findViewById(R.id.tv_username);
        gender_button = (ToggleButton) findViewById(R.id.gender_button);
        user_birthday = (RelativeLayout) findViewById(R.id.user_birthday);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        height = (RelativeLayout) findViewById(R.id.height);
        tv_height = (TextView) findViewById(R.id.tv_height);
        weight = (RelativeLayout) findViewById(R.id.weight);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        contactName = (RelativeLayout) findViewById(R.id.contactName);
        tv_contactname = (TextView) findViewById(R.id.tv_contactname);
        contactPhone = (RelativeLayout) findViewById(R.id.contactPhone);
        tv_contactPhone = (TextView) findViewById(R.id.tv_contactPhone);
        pay_method = (RelativeLayout) findViewById(R.id.pay_method);
        tv_pay_method = (TextView) findViewById(R.id.tv_pay_method);
        family_history = (RelativeLayout) findViewById(R.id.family_history);
        tv_family_history = (TextView) findViewById(R.id.tv_family_history);
        genetic_diseases_history = (RelativeLayout) findViewById(R.id.genetic_diseases_history);
        tv_genetic_diseases_history = (TextView) findViewById(R.id.tv_genetic_diseases_history);
        allergy_history = (RelativeLayout) findViewById(R.id.allergy_history);
        tv_allergy_history = (TextView) findViewById(R.id.tv_allergy_history);
        symptom = (RelativeLayout) findViewById(R.id.symptom);
        tv_symptom = (TextView) findViewById(R.id.tv_symptom);
        disability_type = (RelativeLayout) findViewById(R.id.disability_type);
        tv_disability_type = (TextView) findViewById(R.id.tv_disability_type);
        medication_name = (RelativeLayout) findViewById(R.id.medication_name);
        tv_medication_name = (TextView) findViewById(R.id.tv_medication_name);
        blood_type = (RelativeLayout) findViewById(R.id.blood_type);
        tv_blood_type = (TextView) findViewById(R.id.tv_blood_type);
        mode_exercise = (RelativeLayout) findViewById(R.id.mode_exercise);
        tv_mode_exercise = (TextView) findViewById(R.id.tv_mode_exercise);
        dietary_habit = (RelativeLayout) findViewById(R.id.dietary_habit);
        tv_dietary_habit = (TextView) findViewById(R.id.tv_dietary_habit);
        smoke = (RelativeLayout) findViewById(R.id.smoke);
        tv_smoke = (TextView) findViewById(R.id.tv_smoke);
        drink = (RelativeLayout) findViewById(R.id.drink);
        tv_drink = (TextView) findViewById(R.id.tv_drink);
        disease_type = (RelativeLayout) findViewById(R.id.disease_type);
        tv_disease_type = (TextView) findViewById(R.id.tv_disease_type);
        histoty_save = (Button) findViewById(R.id.histoty_save);
        history_headPicture = (RoundAllImageView) findViewById(R.id.history_headPicture);
        Log.e("debug", phoneNo + "....." + check);
    }

    private void initView() {
        // The header prefers the user name and falls back to the phone number; if both are empty,
        // it keeps the layout's text.
        if (!TextUtils.isEmpty(username)) {
            phone.setText(username);
            Log.e("debug", username);
        } else {
            if (!TextUtils.isEmpty(phoneNo)){
                phone.setText(phoneNo);
                Log.e("debug", phoneNo);
            }
        }

        // An avatar URL loads through xUtils' BitmapUtils; without one, the app logo is shown.
        BitmapUtils bitmapUtils = new BitmapUtils(getApplication());
        if (!TextUtils.isEmpty(Aver)) {
            bitmapUtils.display(history_headPicture, Aver);
        } else {
            history_headPicture.setImageResource(R.mipmap.logo);
        }
        complete.setOnClickListener(this);
        my_back.setOnClickListener(this);
        // Edit mode: every record row and the save button get this activity as click listener, so
        // onClick handles them all by view id.
        if (!check) {
            tv_medihi_title.setText("病历编辑");
            //通用病历可编辑
            gender_button.setClickable(true);
            rl_username.setOnClickListener(this);
            contactName.setOnClickListener(this);
            genetic_diseases_history.setOnClickListener(this);
            user_birthday.setOnClickListener(this);
            height.setOnClickListener(this);
            weight.setOnClickListener(this);
            pay_method.setOnClickListener(this);
            allergy_history.setOnClickListener(this);
            blood_type.setOnClickListener(this);
            contactPhone.setOnClickListener(this);
            mode_exercise.setOnClickListener(this);
            family_history.setOnClickListener(this);
            disability_type.setOnClickListener(this);
            symptom.setOnClickListener(this);
            dietary_habit.setOnClickListener(this);
            smoke.setOnClickListener(this);
            drink.setOnClickListener(this);
            medication_name.setOnClickListener(this);
            disease_type.setOnClickListener(this);
            histoty_save.setOnClickListener(this);
            // Registered before initData runs, so the setChecked calls made while loading a record
            // also fire this listener, and the toggle image and flag then match the stored gender
            // rather than staying at false.
            gender_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        gender_button.setBackgroundDrawable(getResources().getDrawable(R.mipmap.toggle_on));
                        flag = true;
                    } else {
                        gender_button.setBackgroundDrawable(getResources().getDrawable(R.mipmap.toggle_off));
                        flag = false;
                    }
                }
            });
        } else {
            // Read-only mode registers no row listeners, so taps on rows do nothing. Only the back
            // button and the "complete" view keep their listeners.
            tv_medihi_title.setText("病例查看");
            histoty_save.setVisibility(View.GONE);
            ll_complete.setVisibility(View.VISIBLE);
            complete.setVisibility(View.GONE);
        }
        // Runs last in both modes, so the loaded values are shown whether the screen is editable
        // or not.
        initData();
    }

    private void initData() {
        // The record arrives as raw JSON from the caller; this screen never fetches it itself.
        String result = getIntent().getStringExtra("result");
        try {
            // Success is judged by a plain substring match on the raw JSON, not by parsing a
            // status field; a null extra or a non-matching one leads to the "please add a record"
            // toast.
            if (result != null && result.contains("result\":\"200")) {
                //获取服务器返回的json
                patientHistoryBean = JSON.parseObject(result, PatientHistoryBean.class);
                // A stored role of "hy", or no stored role at all since "hy" is the default here,
                // replaces the header with the stored "phoneNo".
                if ("hy".equals(SharedPreferencesUtils.getStringData(this, "role", "hy"))) {
                    phone.setText(SharedPreferencesUtils.getStringData(this, "phoneNo", ""));
                }
                tv_username.setText(patientHistoryBean.getRecord().getName());
                // The birthday is shown only when the stored string has at least 11 characters,
                // and then only its first 11; shorter values leave the row empty.
                if (patientHistoryBean.getRecord().getBirthday().length() >= 11) {
                    tv_birthday.setText(patientHistoryBean.getRecord().getBirthday().substring(0, 11));
                }
                // Only "0" and "1" change the toggle; any other value leaves it and flag at their
                // previous state.
                String gender = patientHistoryBean.getRecord().getSex();
                if (gender.equals("0")) {
                    gender_button.setChecked(false);
                } else if (gender.equals("1")) {
                    gender_button.setChecked(true);
                }
                tv_height.setText(patientHistoryBean.getRecord().getStature());
                tv_weight.setText(patientHistoryBean.getRecord().getWeight());
                tv_contactname.setText(patientHistoryBean.getRecord().getContactsName());
                tv_contactPhone.setText(patientHistoryBean.getRecord().getContactsMobile());
                tv_pay_method.setText(patientHistoryBean.getRecord().getPayWay());
                tv_family_history.setText(patientHistoryBean.getRecord().getFamily());
                tv_genetic_diseases_history.setText(patientHistoryBean.getRecord().getHeredity());
                tv_allergy_history.setText(patientHistoryBean.getRecord().getIrritability());
                tv_symptom.setText(patientHistoryBean.getRecord().getSymptom());
                tv_disability_type.setText(patientHistoryBean.getRecord().getDisability());
                tv_medication_name.setText(patientHistoryBean.getRecord().getDrugName());
                tv_blood_type.setText(patientHistoryBean.getRecord().getBlood());
                tv_mode_exercise.setText(patientHistoryBean.getRecord().getPhysicalTraining());
                tv_dietary_habit.setText(patientHistoryBean.getRecord().getDietaryHabit());
                tv_smoke.setText(patientHistoryBean.getRecord().getSmoke());
                tv_drink.setText(patientHistoryBean.getRecord().getDrink());
                tv_disease_type.setText(patientHistoryBean.getRecord().getPrevious());
            } else {
                //提示用户去添加通用病例
                Toast.makeText(this, "没有添加通用病例，请添加！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while filling, such as a missing record or birthday, stops the fill at
            // that point; rows set before it keep their values and the rest stay empty.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no result data when the editor was left without saving; no pick when the dictionary was left by back
        if (data == null || "".equals(data.getStringExtra("type")) || "backPress".equals(data.getStringExtra("type"))) {
            return;
        }
        // The editors return the chosen or typed text under "content"; the result code they set is
        // not read, and only the request code chooses the row.
        String content = data.getStringExtra("content");
        // request codes are the ones passed to startActivityForResult in onClick
        switch (requestCode) {
            // Each case matches the request code that onClick passed for one row; a code with no
            // case here changes nothing.
            case 0:
                Log.e("debug", content);
                tv_username.setText(content);
                break;
            case 1:
                Log.e("debug", content);
                tv_contactname.setText(content);
                break;
            case 2:
                Log.e("debug", content);
                tv_contactPhone.setText(content);
                break;

            case 6:
                Log.e("debug", content);
                tv_symptom.setText(content);
                break;
            case 14:
                Log.e("debug", content);
                tv_height.setText(content);
                break;
            case 15:
                Log.e("debug", content);
                tv_weight.setText(content);
                break;
            case 16:
                Log.e("debug", content);
                tv_pay_method.setText(content);
                break;
            case 17:
                Log.e("debug", content);
                tv_allergy_history.setText(content);
                break;
            case 18:
                Log.e("debug", content);
                tv_blood_type.setText(content);
                break;
            case 19:
                Log.e("debug", content);
                tv_mode_exercise.setText(content);
                break;

            case 20:
                Log.e("debug", content);
                tv_family_history.setText(content);
                break;
            case 21:
                Log.e("debug", content);
                tv_genetic_diseases_history.setText(content);
                break;
            case 22:
                Log.e("debug", content);
                tv_disability_type.setText(content);
                break;
            case 23:
                Log.e("debug", content);
                tv_medication_name.setText(content);
                break;
            case 24:
                Log.e("debug", content);
                tv_dietary_habit.setText(content);
                break;
            case 25:
                Log.e("debug", content);
                tv_smoke.setText(content);
                break;
            case 26:
                Log.e("debug", content);
                tv_drink.setText(content);
                break;
            case 27:
                Log.e("debug", content);
                tv_disease_type.setText(content);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both intents are built lazily on the first click and then shared by every row of their
        // kind.
        if (intent == null) {
            intent = new Intent(MedicalHistoryActivity.this, CompleteTextActivity.class);
        }
        if (intent2 == null) {
            intent2 = new Intent(MedicalHistoryActivity.this, DicActivity.class);
        }
        switch (v.getId()) {
            // A failure inside validation or request setup is only printed, so the user stays on
            // the form with no message.
            case R.id.histoty_save:
                try {
                    Checkout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Past illnesses allow several picks (CHOICE_MODE_MULTIPLE); every other dictionary
            // row allows one. It uses the same dictionary type "previous" as the genetic-disease
            // row, under a different request code.
            case R.id.disease_type:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_MULTIPLE);
                intent2.putExtra("resultCode", 27);
                intent2.putExtra("content", tv_disease_type.getText().toString().trim());
                intent2.putExtra("type", "previous");
                startActivityForResult(intent2, 27);
                break;
            // Free-text rows go to CompleteTextActivity with the current trimmed text, so the
            // editor opens prefilled; the "resultCode" extra repeats the request code.
            case R.id.username:
                intent.putExtra("resultCode", 0);
                intent.putExtra("content", tv_username.getText().toString().trim());
                startActivityForResult(intent, 0);
                break;
            // The birthday is picked in a dialog on this screen, not through onActivityResult.
            case R.id.user_birthday:
                showDatePicker();
                break;
            case R.id.height:
                intent.putExtra("resultCode", 14);
                intent.putExtra("content", tv_height.getText().toString().trim());
                startActivityForResult(intent, 14);
                break;
            case R.id.weight:
                intent.putExtra("resultCode", 15);
                intent.putExtra("content", tv_weight.getText().toString().trim());
                startActivityForResult(intent, 15);
                break;
            case R.id.contactName:
                intent.putExtra("resultCode", 1);
                intent.putExtra("content", tv_contactname.getText().toString().trim());
                startActivityForResult(intent, 1);
                break;
            case R.id.contactPhone:
                intent.putExtra("resultCode", 2);
                intent.putExtra("content", tv_contactPhone.getText().toString().trim());
                startActivityForResult(intent, 2);
                break;
            // Dictionary rows send DicActivity the list to show under "type", the current value as
            // "content" and the selection mode as "choiceMode".
            case R.id.pay_method:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 16);
                intent2.putExtra("content", tv_pay_method.getText().toString().trim());
                intent2.putExtra("type", "pay_way");
                startActivityForResult(intent2, 16);
                break;
            case R.id.allergy_history:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 17);
                intent2.putExtra("content", tv_allergy_history.getText().toString().trim());
                intent2.putExtra("type", "irritability");
                startActivityForResult(intent2, 17);
                break;
            case R.id.blood_type:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 18);
                intent2.putExtra("content", tv_blood_type.getText().toString().trim());
                intent2.putExtra("type", "blood");
                startActivityForResult(intent2, 18);
                break;
            case R.id.mode_exercise:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 19);
                intent2.putExtra("content", tv_mode_exercise.getText().toString().trim());
                intent2.putExtra("type", "physical_training");
                startActivityForResult(intent2, 19);
                break;
            case R.id.dietary_habit:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 24);
                intent2.putExtra("content", tv_dietary_habit.getText().toString().trim());
                intent2.putExtra("type", "dietary_habit");
                startActivityForResult(intent2, 24);
                break;
            case R.id.smoke:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 25);
                intent2.putExtra("content", tv_smoke.getText().toString().trim());
                intent2.putExtra("type", "smoke");
                startActivityForResult(intent2, 25);
                break;
            case R.id.drink:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 26);
                intent2.putExtra("content", tv_drink.getText().toString().trim());
                intent2.putExtra("type", "drink");
                startActivityForResult(intent2, 26);
                break;
            case R.id.family_history:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 20);
                intent2.putExtra("content", tv_family_history.getText().toString().trim());
                intent2.putExtra("type", "family");
                startActivityForResult(intent2, 20);
                break;
            // Genetic-disease history reads from the "previous" dictionary, like the disease-type
            // row, but as a single choice under request code 21.
            case R.id.genetic_diseases_history:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 21);
                intent2.putExtra("content", tv_genetic_diseases_history.getText().toString().trim());
                intent2.putExtra("type", "previous");
                startActivityForResult(intent2, 21);
                break;
            case R.id.disability_type:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 22);
                intent2.putExtra("content", tv_disability_type.getText().toString().trim());
                intent2.putExtra("type", "disability");
                startActivityForResult(intent2, 22);
                break;
            case R.id.symptom:
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 6);
                intent2.putExtra("content", tv_symptom.getText().toString().trim());
                intent2.putExtra("type", "symptom");
                startActivityForResult(intent2, 6);
                break;
            // The medication name is free text, unlike the other health-habit rows, which use
            // dictionaries.
            case R.id.medication_name:
                intent.putExtra("resultCode", 23);
                intent.putExtra("content", tv_medication_name.getText().toString().trim());
                startActivityForResult(intent, 23);
                break;
            // Reveals ll_complete and hides the "complete" view itself, so this can happen only
            // once per screen.
            case R.id.complete:
                ll_complete.setVisibility(View.VISIBLE);
                complete.setVisibility(View.GONE);
                break;
            // Back closes the screen without saving; any edits that only live in the rows are
            // lost.
            case R.id.my_back:
                finish();
                break;
        }
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        // The dialog opens on today's date. Its date-set listener is null, so the chosen date is
        // read only in the positive-button handler below.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("确认时间");
        // With the dialog not cancelable, back and outside taps do not close it; only its two
        // buttons do.
        datePickerDialog.setCancelable(false);
        //确定
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DatePicker months are zero-based: picking March gives month 2.
                DatePicker datePicker = datePickerDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                Calendar c = Calendar.getInstance();
                int mY = c.get(Calendar.YEAR); // 获取当前年份
                int mM = c.get(Calendar.MONTH);// 获取当前月份
                int mD = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
                //进行时间比较
                Date BirstTime = new Date(year, month, day);
                Date SystemTime = new Date(mY, mM, mD);
                if (BirstTime.getTime() > SystemTime.getTime()) {
                    ToastHelper.showMyToast(MedicalHistoryActivity.this, "出生年月错误");
                } else {
                    String s, sday, selectDate;
                    // Month and day are padded to two digits: 1990, month 2 and day 5 give
                    // "1990-03-05".
                    if (month + 1 < 10) {
                        s = "0" + (month + 1);
                    } else {
                        s = "" + (month + 1);
                    }
                    if (day < 10) {
                        sday = "0" + day;
                    } else {
                        sday = "" + day;
                    }
                    selectDate = year + "-" + s + "-" + sday;
                    tv_birthday.setText(selectDate);
                }
            }
        });
        //取消
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            // The empty handler still lets the cancel button close the dialog and leaves the
            // birthday row unchanged.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        datePickerDialog.show();
    }

    public void GainSystemTime(int mY, int mM, int mD) {
    }

    /**
     * Checks the required rows in a fixed order and toasts only the first empty one, so the user
     * fixes one field per save attempt. Blank means empty after trimming.
     */
    public void Checkout() throws Exception {
        // 判断姓名是否为空
        if (TextUtils.isEmpty(tv_username.getText().toString().trim())) {
            Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
        }
        // 判断出生日期是否为空
        else if (TextUtils.isEmpty(tv_birthday.getText().toString().trim())) {
            Toast.makeText(this, "出生日期不能为空！", Toast.LENGTH_SHORT).show();
        }
        //判断身高是否为空
        else if (TextUtils.isEmpty(tv_height.getText().toString().trim())) {
            Toast.makeText(this, "身高不能为空！", Toast.LENGTH_SHORT).show();
        }
        // 判断体重是否为空
        else if (TextUtils.isEmpty(tv_weight.getText().toString().trim())) {
            Toast.makeText(this, "体重不能为空！", Toast.LENGTH_SHORT).show();
        }
        // 判断联系人姓名是否为空
        else if (TextUtils.isEmpty(tv_contactname.getText().toString().trim())) {
            Toast.makeText(this, "联系人姓名不能为空！", Toast.LENGTH_SHORT).show();
        }
        // 判断联系人电话是否为空
        else if (TextUtils.isEmpty(tv_contactPhone.getText().toString().trim())) {
            Toast.makeText(this, "联系人电话不能为空！", Toast.LENGTH_SHORT).show();
        }
        // 判断支付方式是否为空
        else if (TextUtils.isEmpty(tv_pay_method.getText().toString().trim())) {
            Toast.makeText(this, "支付方式不能为空！", Toast.LENGTH_SHORT).show();
        }
        // 判断药物过敏是否为空
        else if (TextUtils.isEmpty(tv_allergy_history.getText().toString().trim())) {
            Toast.makeText(this, "药物过敏不能为空！", Toast.LENGTH_SHORT).show();
        }
        // 判断血型是否为空
        else if (TextUtils.isEmpty(tv_blood_type.getText().toString().trim())) {
            Toast.makeText(this, "血型不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // Exercise, diet, smoking, drinking, family, genetic, disability, symptom, medication
            // and disease rows may stay empty; they are posted as empty strings.
            historySave();
        }
    }

    private void historySave() {
        // The snapshot must be taken first, because every body parameter below reads the fields
        // that getData assigns.
        getData();
        // xUtils HttpUtils built with a 1000 ms timeout; a slow server ends in onFailure rather
        // than waiting longer.
        HttpUtils utils = new HttpUtils(1000);
        RequestParams params = new RequestParams();
        // Sent as null when the "personid" extra was missing.
        params.addBodyParameter("userid", userid);
        // If no id is stored, the creator id is sent empty.
        params.addBodyParameter("createid", SharedPreferencesUtils.getStringData(this, "id", ""));//创建id
        params.addBodyParameter("name", name);
        // Gender comes from flag, which the toggle listener keeps in step with the switch, not
        // from the sex field that getData sets.
        if (!flag) {
            params.addBodyParameter("sex", "0");
        } else if (flag) {
            params.addBodyParameter("sex", "1");
        }
        // This is the patient's phone number from the "telephone" extra, whatever the header shows.
        params.addBodyParameter("moile", moile);
        params.addBodyParameter("contactsName", contactsName);
        params.addBodyParameter("contactsMobile", contactsMobile);
        params.addBodyParameter("irritability", irritability);
        params.addBodyParameter("stature", stature);
        params.addBodyParameter("weight", txt_weight);
        params.addBodyParameter("payWay", payWay);
        params.addBodyParameter("physicalTraining", physicalTraining);
        params.addBodyParameter("dietaryHabit", dietaryHabit);
        params.addBodyParameter("blood", blood);
        params.addBodyParameter("smoke", txt_smoke);
        params.addBodyParameter("drink", txt_drink);
        params.addBodyParameter("heredity", heredity);
        params.addBodyParameter("disability", disability);
        params.addBodyParameter("symptom", txt_symptom);
        params.addBodyParameter("previous", previous);
        params.addBodyParameter("family", family);
        params.addBodyParameter("drugName", drugName);
        params.addBodyParameter("birthday", birthday);
        // Form-encoded POST to the server's add-record endpoint; the callbacks are delivered on
        // the UI thread, so they can show toasts and finish the activity directly.
        utils.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/health/addRecord", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // Any response text that contains "200" anywhere counts as success.
                        if (result.contains("200")) {
                            Log.e("debug", result);
                            Toast.makeText(MedicalHistoryActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                            // When a cancel listener is registered with ChatInterfaceManager, it
                            // gets tag 0 before this screen closes; when none is registered, the
                            // step is skipped.
                            OnCancelListener callback = ChatInterfaceManager.getCancelListener();
                            if (callback != null) {
                                callback.setTag(0);
                            }
                            // Closing happens only after a successful save; on the error branch
                            // the form and its values stay.
                            finish();
                        } else {
                            Toast.makeText(MedicalHistoryActivity.this, "未保存成功,请稍候再试!", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Network errors and timeouts both show this maintenance message, and the
                        // form stays open so the user can retry.
                        Toast.makeText(MedicalHistoryActivity.this, "系统正在维护请稍候再试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Copies each row's trimmed text into its field, with the same trimming the checks in Checkout
     * use, so a value that passed validation is posted as checked.
     */
    private void getData() {
        name = tv_username.getText().toString().trim();
        if (gender_button.isChecked()) {
            sex = "1";
        } else {
            sex = "0";
        }
        // The phone is not read from any view; it always comes from the "telephone" extra given at
        // launch.
        moile = phoneNo;
        contactsName = tv_contactname.getText().toString().trim();
        contactsMobile = tv_contactPhone.getText().toString().trim();
        irritability = tv_allergy_history.getText().toString().trim();
        stature = tv_height.getText().toString().trim();
        txt_weight = tv_weight.getText().toString().trim();
        payWay = tv_pay_method.getText().toString().trim();
        physicalTraining = tv_mode_exercise.getText().toString().trim();
        dietaryHabit = tv_dietary_habit.getText().toString().trim();
        blood = tv_blood_type.getText().toString().trim();
        txt_smoke = tv_smoke.getText().toString().trim();
        txt_drink = tv_drink.getText().toString().trim();
        heredity = tv_genetic_diseases_history.getText().toString().trim();
        disability = tv_disability_type.getText().toString().trim();
        txt_symptom = tv_symptom.getText().toString().trim();
        family = tv_family_history.getText().toString().trim();
        drugName = tv_medication_name.getText().toString().trim();
        previous = tv_disease_type.getText().toString().trim();
        // The birthday is posted as shown: "yyyy-MM-dd" when set through the picker, or the first
        // 11 characters of the server value when it was loaded.
        birthday = tv_birthday.getText().toString().trim();
    }
}
