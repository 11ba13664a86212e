/*
 * Settings screen that opens two detail screens and handles logout. The exit button ends the chat
 * session if one is logged in, removes saved medication alarms, blanks the account keys in the
 * "config" preferences, opens LoginActivity and then finishes the app's activities through
 * MyApplication.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.MyApplication;
import com.elvitro.yidiantong.bean.UseMedAlarmBean;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.utils.PushUtils;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.login.activity.LoginActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;

public class MySets extends BaseActivity {
    private RelativeLayout my_back_sets;
    private RelativeLayout my_sets_aboutMine;
    private RelativeLayout changePassword;
    private Button exitButton;
    /**
     * Cast from getApplication in onCreate; used for the user profile reset and for
     * finishAllActivity.
     */
    private MyApplication applicatcion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sets);
        applicatcion=(MyApplication)getApplication();
        my_back_sets = (RelativeLayout) findViewById(R.id.my_back);
        my_sets_aboutMine=(RelativeLayout)findViewById(R.id.my_sets_aboutMine);
        changePassword=(RelativeLayout)findViewById(R.id.my_sets_changePassword);
        exitButton=(Button)findViewById(R.id.exitButton);

        onclick();
    }
    public void onclick(){
        my_back_sets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySets.this, MySetsDetail.class);
                startActivity(intent);
            }
        });

        my_sets_aboutMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySets.this, MySetsDetail2.class);
                startActivity(intent);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat logout runs only when the chat client reports a login, so an already
                // signed-out user skips it.
                if (EMChat.getInstance().isLoggedIn()) {
                    huanxinLogout();
                }
                // The "use_med_times" entry holds alarm records as JSON. An empty value means none
                // were saved, and the alarm cleanup is skipped.
                String  json= SharedPreferencesUtils.getStringData(getApplicationContext(), "use_med_times",
                        "");
                if(!TextUtils.isEmpty(json)){
                    ArrayList<String> alarmlist = new ArrayList<>();
                    UseMedAlarmBean  alarmBean= FastJsonUtil.json2Bean(json,UseMedAlarmBean.class);
                    // getAlarmList is given the empty list and the parsed records, and the same
                    // list is then passed to removeAlarms.
                    PushUtils.getAlarmList(alarmlist,alarmBean.records);
                    PushUtils.removeAlarms(getApplicationContext(),alarmlist);

                }
                SharedPreferences sp = getApplicationContext().getSharedPreferences(
                        "config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // The keys are overwritten with "" rather than removed, so reads that default to
                // "", such as those in MySalesActivity, see no logged-in user either way.
                editor.putString("id", "");
                editor.putString("phoneNo", "");
                editor.putString("role", "");
                editor.putString("group", "");
                editor.putString("name", "");
                editor.putString("loginJson","");
                // commit writes synchronously, so the cleared values are stored before
                // LoginActivity starts.
                editor.commit();
                Intent intent = new Intent();
                intent.setClass(MySets.this,LoginActivity.class);
                startActivity(intent);
                // Runs after startActivity, so the login screen is already requested when the open
                // activities are finished.
                applicatcion.finishAllActivity();

            }
        });
    }

    /**
     * 环信退出登录
     */
    private  void huanxinLogout(){
        // The profile is reset before logout is even requested, so it is cleared whatever the
        // logout outcome.
        applicatcion.getUserProfileManager().reset();
        // Logout completes asynchronously. The exit flow does not wait for it, and its result is
        // only logged.
        EMChatManager.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("MySets", "环信注销成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {
                Log.e("MySets", "环信注销失败");
                Log.e("MySets", error);
            }
        });
    }

}
