package com.elvitro.yidiantong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.MyApplication;
import com.elvitro.yidiantong.fragment.FragmentEvents;
import com.elvitro.yidiantong.fragment.FragmentHome;
import com.elvitro.yidiantong.fragment.FragmentMy;
import com.elvitro.yidiantong.utils.ApplicationUtil;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.fragment.HealthFragment;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements EMEventListener {

    private TextView unread_msg_number;
    private RadioGroup tg_tags;//标签

    private FragmentManager manager;
    private FragmentTransaction tran;
    private FragmentTransaction tran1;

    private FragmentHome fragmentHome; // 首页
    private HealthFragment healthFragment; // 健康治疗
    private FragmentEvents fragmentEvents; // 社区
    private FragmentMy fragmentMy; // 我的

    private Toast mToast;

    private static Boolean isExit = false;
    private long time;


    private String roleTag;

    //application实例
    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        boolean isRegister = getIntent().getBooleanExtra("register", false);

        ApplicationUtil.deviceWidth = getWindowManager().getDefaultDisplay().getWidth();

        //实例化MyApplication
        myApplication = (MyApplication) getApplication();
        String id = SharedPreferencesUtils.getStringData(getApplicationContext(), "id", "");

        unread_msg_number = (TextView) findViewById(R.id.unread_msg_number); //未读消息
        tg_tags = (RadioGroup) findViewById(R.id.tg_tags);

        tg_tags.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.button_main1://首页

                        showFragment(1);

                        break;
                    case R.id.button_main2://健康治疗

                        showFragment(2);

                        break;
                    case R.id.button_main3://社区

                        showFragment(3);

                        break;
                    case R.id.button_main4://我的
                        showFragment(4);

                        break;

                }
            }
        });
        manager = getSupportFragmentManager();

        if (isRegister) {
            huanxinLogin(id);
            showFragment(4);

            //跳转到我的信息
            String group = getSharedPreferences("config", this.MODE_PRIVATE).getString("role", "");
            if (group.equals("ys") | group.equals("zj")) {
                Intent intent = new Intent(getApplicationContext(), MyInformationDoctorActivity.class);
                startActivity(intent);
            } else if (group.equals("dy")) {
                Intent intent = new Intent(getApplicationContext(), MyInformationShopActivity.class);
                startActivity(intent);
            } else {//患者
                Intent intent = new Intent(getApplicationContext(), MyInformationPatientActivity.class);
                startActivity(intent);
            }

        }

        showFragment(1);

    }

    //跳转
    private void loadContainerFragment(Fragment fragment) {// 改变容器内的fragment

        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }


    /**
     * 登陆环信
     *
     */
    private void huanxinLogin(String id) {
        if (!TextUtils.isEmpty(id)) {
            // 调用sdk登陆方法登陆聊天服务器
            EMChatManager.getInstance().login(id, "111111", new EMCallBack() {

                @Override
                public void onSuccess() {
                    //更新当前用户的头像和昵称
                    myApplication.getUserProfileManager().updateCurrentUserAvatar();
                    myApplication.getUserProfileManager().updateCurrentUserNick();
                    Log.e("LoginActivity", "IM登录成功");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, final String message) {
                    Log.e("LoginActivity", "IM登录失败");
                    Log.e("LoginActivity", message);

                }
            });
        }
    }


    /**
     * 显示fragment
     *
     * @param value
     */
    public void showFragment(int value) {
        tran = manager.beginTransaction();
        hide(tran);
        tran1 = manager.beginTransaction();
        //判断角色
        roleTag = getSharedPreferences("config", this.MODE_PRIVATE).getString("role", "");
        switch (value) {
            case 1:
                if (fragmentHome != null) {
                    tran1.show(fragmentHome);
                } else {
                    fragmentHome = new FragmentHome();
                    tran1.add(R.id.main_container, fragmentHome);
                }

                break;
            case 2:

                if (MyApplication.fragmentTag.equals(roleTag)) {
                    if (healthFragment != null) {
                        tran1.show(healthFragment);
                    } else {
                        healthFragment = new HealthFragment();
                        tran1.add(R.id.main_container, healthFragment);
                    }
                } else {
                    healthFragment = new HealthFragment();
                    tran1.add(R.id.main_container, healthFragment);
                    MyApplication.fragmentTag = roleTag;
                }

                break;
            case 3:

                if (MyApplication.fragmentTag.equals(roleTag)) {
                    if (fragmentEvents != null) {
                        tran1.show(fragmentEvents);
                    } else {
                        fragmentEvents = new FragmentEvents();
                        tran1.add(R.id.main_container, fragmentEvents);
                    }
                } else {
                    fragmentEvents = new FragmentEvents();
                    tran1.add(R.id.main_container, fragmentEvents);
                    MyApplication.fragmentTag = roleTag;
                }


                break;
            case 4:
                // 我的页面
                if (MyApplication.fragmentTag.equals(roleTag)) {
                    if (fragmentMy != null) {
                        tran1.show(fragmentMy);
                    } else {
                        fragmentMy = new FragmentMy();
                        tran1.add(R.id.main_container, fragmentMy);
                    }

                } else {
                    fragmentMy = new FragmentMy();
                    tran1.add(R.id.main_container, fragmentMy);
                    MyApplication.fragmentTag = roleTag;
                }
                break;

            default:
                break;
        }
        tran1.commit();
    }

    // 隐藏所有的Fragment,避免fragment混乱
    private void hide(FragmentTransaction tran) {
        if (fragmentHome != null) {
            tran.hide(fragmentHome);
        }
        if (healthFragment != null) {
            tran.hide(healthFragment);
        }
        if (fragmentEvents != null) {
            tran.hide(fragmentEvents);
        }
        if (fragmentMy != null) {
            tran.hide(fragmentMy);
        }
        tran.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;// 准备退出
            toastShow("再按一次退出程序");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;// 取消退出
                }
            }, 2000);// 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            MyApplication application = (MyApplication) getApplication();

            if (EMChat.getInstance().isLoggedIn()){
                //退出环信
                huanxinLogout();
            }

            application.finishAllActivity();
        }
    }

    /**
     * 跳转Activity
     *
     * @param c
     */
    public void jumpActivity(Class c) {
        Intent intent = new Intent(MainActivity.this, c);
        startActivity(intent);
    }

    public void hideMainFragmentView() {
    }

    public void showMainFragmentView() {
    }

    /**
     * 点击轮播图
     *
     * @param position
     */
    public void clickSlideShowImage(int position) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /*
    * 退出登陆环信
    * */
    private void huanxinLogout() {
        EMChatManager.getInstance().logout(new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("MySets", "环信注销成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                Log.e("MySets", "环信注销失败");
                Log.e("MySets", message);

            }
        });
    }

    public void toastShow(CharSequence message) {
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }


    @Override
    public void onEvent(EMNotifierEvent event) {
        Log.e("LoginActivity", "新消息");
        switch (event.getEvent()) {
            case EventNewMessage:
                //有新的消息，刷新消息列表
                EMMessage message = (EMMessage) event.getData();
                refreshUI();
                EaseUI.getInstance().getNotifier()
                        .viberateAndPlayTone(message);
                break;
            case EventOfflineMessage:
                //有离线消息,refresh
                refreshUI();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck,
                        EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMChatManager.getInstance().unregisterEventListener(this);
    }


    private void refreshUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refresh unread count
                int count = EMChatManager.getInstance().getUnreadMsgsCount();
                if (count > 0) {
                    unread_msg_number.setText(String.valueOf(count));
                    unread_msg_number.setVisibility(View.VISIBLE);
                } else {
                    unread_msg_number.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

}
