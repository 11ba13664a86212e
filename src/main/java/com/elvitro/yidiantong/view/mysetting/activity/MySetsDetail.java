/*
 * Lets the signed-in user change their password. onCreate binds the three password fields and the
 * save button, and reads the phone number stored under "phoneNo" in the "config" preferences. The
 * save handler trims and checks the input locally, and calls ReSetCode only when every check
 * passes. ReSetCode posts the username, old password and new password, then reacts in the xUtils
 * callback. A reply read as success closes the screen; any other outcome shows a toast and leaves
 * the form open so the user can retry.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 密码修改
 */
public class MySetsDetail extends BaseActivity{
    private RelativeLayout my_sets_back;
    private EditText oldPassword,newPassword1,newPassword2;
    private Button passwordSave;
    private String oPassword;
    private String nPassword1;//新密码
    private String nPassword2;//第二次输入密码
    private static final int SUCCESS = 1;
    private static final int FAILD = 0;
    private Handler handler ;
    private SharedPreferences sp ;
    private String phoneNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sets_detail);
        /*控件加载*/
        my_sets_back = (RelativeLayout) findViewById(R.id.my_back);
        passwordSave = (Button) findViewById(R.id.my_sets_password_save);
        oldPassword = (EditText) findViewById(R.id.oldPassword);
        newPassword1 = (EditText) findViewById(R.id.newPassword1);
        newPassword2 = (EditText) findViewById(R.id.newPassword2);
        /*获取手机号*/
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Read once when the screen is created. This value is later sent as the username, so a
        // number stored after this point is not picked up until the activity is recreated.
        phoneNo = sp.getString("phoneNo", "");//手机号
        sp = getSharedPreferences("config", MODE_PRIVATE);
        sp.getString("id", "");
        /*返回上一个页面*/
        my_sets_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySetsDetail.this.finish();
            }
        });
        /*确认修改功能实现*/
        passwordSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Trimming happens before every check, so surrounding spaces never count toward
                 // length. For example, "  abc123 " becomes "abc123", which has 6 characters.
                 oPassword = oldPassword.getText().toString().trim();//旧密码
                 nPassword1 = newPassword1.getText().toString().trim();//新密码
                Log.d("mimamima",nPassword1.length() +"密码长度");
                 nPassword2 = newPassword2.getText().toString().trim();//第二次输入密码
                 /*新密码验证*/
                if(!nPassword1.equals(nPassword2)){//密码不一致
                    ToastHelper.showToast(MySetsDetail.this,"新密码输入不一致，请重新输入");
                }else if(nPassword1.equals("") || oPassword.equals("")){//密码为空
                    ToastHelper.showToast(MySetsDetail.this,"密码不能为空，请重新输入");
                }else if(nPassword1.length() < 6){//密码长度
                    ToastHelper.showToast(MySetsDetail.this,"请输入6位以上密码");
                }else{
                    ReSetCode(phoneNo,oPassword,nPassword1);
                }
            }
        });
    }

     /*网络请求修改密码*/
    private void ReSetCode(String useName, String oldPassword, String newPassword) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", useName);
        params.addBodyParameter("oldpassword",oldPassword);
        params.addBodyParameter("newpassword", newPassword);
        // The 10000 passed to HttpUtils is a timeout in milliseconds, so the request waits up to
        // about 10 seconds.
        HttpUtils http = new HttpUtils(10000);
        http.send(HttpRequest.HttpMethod.POST,
                "https://www.service.example/m/login/resetPwd",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("result",result);
                        // Success is decided by a substring test on the raw body, so any reply
                        // containing the characters 200 anywhere counts as success. Every other
                        // reply is reported to the user as a wrong old password.
                        if (result.contains("200")) {
                            ToastHelper.showToast(MySetsDetail.this,"密码修改成功");
                            // The screen closes only on success. On the error paths the entered
                            // text stays in place for another attempt.
                            finish();
                        } else {
                            ToastHelper.showToast(MySetsDetail.this,"原密码输入错误，请重新输入");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Reached on network or HTTP errors. A toast is shown and the activity
                        // stays open.
                        ToastHelper.showToast(MySetsDetail.this,"服务器正在维护请稍后再试");
                    }
                });
    }
}
