/*
 * Registers a new patient for the signed-in account from a phone number, name, gender, birthday
 * and SMS code. Requesting a code posts the phone number; a success reply starts a one-second
 * Timer whose ticks go through a Handler that counts the code button down and re-enables it.
 * Gender toggles on each tap of its label, and the birthday comes from an inline DatePicker whose
 * listener fills both the birth field and the birthday label. Saving checks the birthday, disables
 * the save button, copies the form into fields and posts them; every reply or failure re-enables
 * the button.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class AddPatientActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.get_verfication)
    private Button get_verfication;
    @ViewInject(R.id.histoty_save)
    private Button histoty_save;
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;
    @ViewInject(R.id.tv_gender)
    private TextView tv_gender;
    @ViewInject(R.id.birthday_datepicker)
    private DatePicker birthday_datepicker;
    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;
    @ViewInject(R.id.et_phoneNo)
    private EditText et_phoneNo;
    @ViewInject(R.id.et_verfiction)
    private EditText et_verfiction;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.ll_birthday)
    private LinearLayout ll_birthday;
    @ViewInject(R.id.sv_root)
    private ScrollView sv_root;
    /**
     * Timer and task for the code countdown; replaced on each startCount and cancelled when the
     * countdown ends or the activity is destroyed.
     */
    private TimerTask timerTask;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patient);
        // Views must be injected before initView, which attaches listeners to the annotated
        // fields.
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        initDatePicker();
        get_verfication.setOnClickListener(this);
        my_back.setOnClickListener(this);
        histoty_save.setOnClickListener(this);
        tv_gender.setOnClickListener(this);
        ll_birthday.setOnClickListener(this);

    }

    /**
     * Hides the soft keyboard from the window of the currently focused view, and only when the
     * input method reports itself active.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Gender toggle state: true means the next tap shows "男", false means it shows "女", so taps on
     * a fresh screen alternate 男, 女, 男.
     */
    private boolean flag = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verfication:
                getVerfication();
                break;
            case R.id.tv_gender:
                if (flag) {
                    tv_gender.setText("男");
                    flag = false;
                } else {
                    tv_gender.setText("女");
                    flag = true;
                }
                hideKeyBoard();

                break;
            case R.id.ll_birthday:
                birthday_datepicker.setVisibility(View.VISIBLE);
                // Scrolls to the bottom so the newly shown picker is in view.
                sv_root.fullScroll(View.FOCUS_DOWN);
                hideKeyBoard();
                break;
            case R.id.histoty_save:
                // birth stays null until the picker reports a change, so the user must move the
                // date at least once before saving.
                if (birth == null) {
                    ToastHelper.showMyToast(this, "请您完善出生年月");
                } else if (birth.getTime() > today) {
                    ToastHelper.showMyToast(this, "出生年月有误");
                } else {
                    saveHistory();
                    birthday_datepicker.setVisibility(View.GONE);
                    // Blocks repeated submits while the request runs; each branch of the
                    // addPatientRequest callbacks makes the button clickable again.
                    histoty_save.setClickable(false);
                }
                break;

            case R.id.my_back:
                finish();
                break;

        }
    }

    /**
     * Seconds left on the countdown; reset to 60 only after it drops below zero.
     */
    int count = 60;
    /**
     * One tick per message: starting at 60 the button shows "60秒" down to "1秒", then "重新获取" when
     * count is 0; the decrement then takes it to -1, which resets it to 60, restores the green
     * background and clickability and cancels the timer, for 61 ticks in all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("ForgetPswAct", count + "");
            get_verfication.setClickable(false);
            get_verfication.setBackgroundColor(getResources().getColor(R.color.my_code));
            if (count > 0) {
                get_verfication.setText(count + "秒");
            } else {
                get_verfication.setText("重新获取");
            }
            count--;
            if (count < 0) {
                count = 60;
                get_verfication.setClickable(true);
                get_verfication.setBackgroundColor(getResources().getColor(R.color.btn_green));
                timer.cancel();
            }
        }
    };

    /**
     * Any running timer is cancelled first so two timers never post ticks together; the new task
     * fires at once and then every 1000 ms.
     */
    public void startCount() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask =
                new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the timer's own thread, so it only posts an empty
                        // message and leaves all view updates to the handler.
                        Message message = new Message();
                        handler.sendMessage(message);
                    }
                };
        timer.schedule(timerTask, 0, 1000);
    }

    private String userid;
    private String username;
    private String name;
    private String sex;
    private String birthday;
    private String code;

    /**
     * Copies the form into the fields that addPatientRequest reads, so it must run before that
     * request is built; the user id comes from shared preferences under "id", defaulting to an
     * empty string.
     */
    private void saveHistory() {
        username = et_phoneNo.getText().toString().trim();
        name = et_name.getText().toString().trim();
        sex = tv_gender.getText().toString().trim();
        birthday = tv_birthday.getText().toString().trim();
        userid = SharedPreferencesUtils.getStringData(getApplicationContext(), "id", "");
        code = et_verfiction.getText().toString().trim();
        addPatientRequest();
    }

    /**
     * birth is the chosen birthday; today is the time in milliseconds when the picker was
     * initialized.
     */
    private Date birth;
    private long today;

    private void initDatePicker() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cd = Calendar.getInstance();
        // Calendar fields are read in GMT+8, so the picker starts on today's date in that zone.
        cd.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        today = cd.getTime().getTime();
        int year = cd.get(Calendar.YEAR);
        int month = cd.get(Calendar.MONTH);
        int day = cd.get(Calendar.DAY_OF_MONTH);
        // 初始化日期显示

        birthday_datepicker.init(year, month, day,
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view,
                                              int year, int monthOfYear,
                                              int dayOfMonth) {
                        // This Date constructor takes years since 1900 and a zero-based month,
                        // which matches the picker's monthOfYear; for example 1990, 4, 12 is
                        // formatted as "1990-05-12".
                        birth = new Date(year - 1900, monthOfYear, dayOfMonth);
                        tv_birthday.setText(format.format(birth));
                    }
                });
    }

    /**
     * Only a non-empty trimmed phone number is sent; otherwise a long toast asks for it.
     */
    private void getVerfication() {
        String phone = et_phoneNo.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG).show();
        } else {
            //发送验证码
            getVerficationRequest(phone);
        }
    }

    private void getVerficationRequest(String phone) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("phone", phone);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/login/getCode", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("AddPatient", result);

                // A reply counts as success when its text contains "200" anywhere; only then does
                // the countdown start.
                if (result.contains("200")) {
                    startCount();
                    ToastHelper.showToast(AddPatientActivity.this, "验证码已发送，请尽快输入!");
                } else {
                    ToastHelper.showToast(AddPatientActivity.this, "该用户已存在，请核对信息");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastHelper.showToast(AddPatientActivity.this, "网络未连接，请连接网络！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks reach the handler after the activity is gone.
        if (timer != null) {
            Log.e("onDestroy", "timer cancel");
            timer.cancel();
        }
    }

    private void addPatientRequest() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("name", name);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("birthday", birthday);
        params.addBodyParameter("userid", userid);
        params.addBodyParameter("code", code);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/createHy", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("AddPatient", result);

                // The reply is checked for "200" before "204", so a reply containing both counts
                // as created; on creation the screen closes.
                if (result.contains("200")) {

                    ToastHelper.showToast(AddPatientActivity.this, "用户创建成功");
                    histoty_save.setClickable(true);
                    finish();
                } else if (result.contains("204")) {
                    ToastHelper.showToast(AddPatientActivity.this, "对不起，该用户已经注册过了!");
                    histoty_save.setClickable(true);
                } else {
                    ToastHelper.showToast(AddPatientActivity.this, "用户未创建成功，请稍候再试!");
                    histoty_save.setClickable(true);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("AddPatient", e.toString());

                ToastHelper.showToast(AddPatientActivity.this, "网络未连接，请连接网络！");
                histoty_save.setClickable(true);
            }
        });

    }
}
