/*
 * Resets a forgotten password in two steps: the user asks for an SMS verification code for a phone
 * number, then submits the number, code and new password. getVerfication posts the phone number
 * and, on a success response, starts a once-a-second Timer. Its ticks are posted to the
 * main-thread handler, which counts the get-code button down from 60 and keeps it unclickable
 * until the count runs out. forgetRestPsw posts the reset form and, on success, stores the raw
 * response in the "config" preferences and returns to LoginActivity. onClick checks the input
 * before either request is sent.
 */
package com.elvitro.yidiantong.view.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.username)
    private EditText username;
    @ViewInject(R.id.reset_verfiction)
    private EditText reset_verfiction;
    @ViewInject(R.id.reset_psw)
    private EditText reset_psw;
    @ViewInject(R.id.btn_reset)
    private Button btn_reset;
    @ViewInject(R.id.get_Verfication)
    private Button get_Verfication;
    @ViewInject(R.id.back)
    private RelativeLayout back;

    /**
     * The "config" preferences opened in onCreate, into which forgetRestPsw writes the reset
     * response.
     */
    private SharedPreferences sp;
    private final String TAG = "ForgetPswActivity";
    private static final int NETERRO = -1;
    private static final int SENDVERFICATION = 11;
    private static final int FALIEVERFICATION = 14;
    private static final int RESETSUCCESS = 31;
    /**
     * Message code for one countdown tick, sent from the Timer thread to handler.
     */
    private static final int COUNTTIME = 15;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Cancels any running timer before it creates a new one, so two timers never tick the same
     * counter. The task fires at once and then every 1000 ms on the Timer's background thread. For
     * that reason it only posts a message and leaves every view change to handler.
     */
    public void startCount() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = COUNTTIME;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs on the
     * UI thread and may change the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case COUNTTIME:
                    Log.e("RegisterActivity", count + "");
                    // Tick trace: the first tick shows 60秒 and leaves count at 59. Later ticks
                    // count down to the one that finds count at 0, shows the retry label and drops
                    // count to -1. That 61st tick, about 60 seconds after the start, resets count
                    // to 60, stops the timer and makes the button clickable again.
                    if (count > 0) {
                        get_Verfication.setText(count + "秒");
                    } else {
                        get_Verfication.setText("重新获取");
                    }
                    count--;
                    get_Verfication.setClickable(false);
                    if (count < 0) {
                        count = 60;
                        timer.cancel();
                        get_Verfication.setClickable(true);
                    }
                    break;
            }
        }
    };
    /**
     * Seconds left in the countdown. Only handler changes it, on the main thread; it starts at 60
     * and goes back to 60 when a countdown ends.
     */
    int count = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ViewUtils.inject(this);
        // Limits the verification code field: after an edit, when the text held in temp is longer
        // than 6 characters, the character before the cursor is removed and the text and cursor
        // position are set back on the field.
        reset_verfiction.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void afterTextChanged(Editable s) {
                selectionStart = reset_verfiction.getSelectionStart();
                selectionEnd = reset_verfiction.getSelectionEnd();
                if (temp.length() > 6) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    reset_verfiction.setText(s);
                    reset_verfiction.setSelection(tempSelection);

                }
            }
        });

        back.setOnClickListener(this);
        get_Verfication.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back always opens a new LoginActivity and finishes this screen, instead of
                // returning to whatever screen started it.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.get_Verfication:
                String username_str_get = username.getText().toString().trim();
                // Only an empty trimmed phone number is rejected here; the server decides whether
                // the number is known.
                if (TextUtils.isEmpty(username_str_get)) {
                    ToastHelper.showToast(this, "手机号不能为空");
                } else {
                    getVerfication(username_str_get, handler);
                }

                break;

            case R.id.btn_reset:
                //获取键入的号码、密码等
                String name = username.getText().toString().trim();
                String code = reset_verfiction.getText().toString().trim();
                String password = reset_psw.getText().toString().trim();
                // All three trimmed fields must be non-empty, and the password at least 6
                // characters long, before any request is made.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    ToastHelper.showToast(this, "手机号，验证码，密码不能为空");
                } else {
                    if (password.length() < 6) {
                        ToastHelper.showToast(this, "密码不能小于6位");
                    } else {
                        forgetRestPsw(name, password, code, sp);
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param registerNo
     * @param handler
     */
    public void getVerfication(String registerNo, final Handler handler) {
        Message msg = handler.obtainMessage();
        //将号码传入地址
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", registerNo);
        HttpUtils http = new HttpUtils();
        // The phone number is the only parameter, and the server's answer decides whether the
        // countdown starts.
        http.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/login/sendMsg", params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }


                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("ForgetPsw", result);
                        // The countdown starts only after the server reports success, so a failed
                        // or rejected request leaves the button clickable for another try. Any
                        // other result is reported as the number not being registered on the
                        // platform.
                        if (result.contains("result\":\"200")) {
                            //启动倒计时
                            startCount();
                            ToastHelper.showToast(ForgetPswActivity.this, "验证发送成功，请及时输入");
                        } else {
                            ToastHelper.showToast(ForgetPswActivity.this, "您还不是平台用户,请登录注册页面注册吧！");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastHelper.showToast(ForgetPswActivity.this, "无法连接网络，请连接网络! 亲!");
                    }

                }
        );

    }

    /**
     * Posts the username, new password and code with a 10000 ms connection timeout. The sp
     * argument is the activity's config preferences, passed in so the callback can save into it.
     */
    public void forgetRestPsw(String username, String password, String code, final
    SharedPreferences sp) {
        Message msg = handler.obtainMessage();
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("password", password);
        params.addBodyParameter("code", code);
        HttpUtils http = new HttpUtils(10000);
        http.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/login/forgetPwd", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("result", result);
                // On success the raw response JSON is stored under ForgetPswJson with commit,
                // which writes synchronously before the screen switches to LoginActivity and this
                // activity finishes.
                if (result.contains("result\":\"200")) {
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("ForgetPswJson", result);
                    edit.commit(); //提交保存数据，保存的数据在手机的data/data/package_name 下的shared下
                    Intent intent = new Intent(ForgetPswActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastHelper.showToast(ForgetPswActivity.this, "密码重置失败，请检查手机号和验证码");
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastHelper.showToast(ForgetPswActivity.this, "无法连接网络，请连接网络! 亲!");
            }

        });
    }
}
