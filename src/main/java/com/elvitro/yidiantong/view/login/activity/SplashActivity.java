/*
 * Shows the startup screen. onCreate records the screen size, status bar height and density into
 * ConstantValues, then fades the splash layout in over three seconds. When the fade ends, it posts
 * ENTERGUIDE so the handler opens LoginActivity and closes this screen. SHOW_UPDATE_DIALOG shows
 * an update prompt whose buttons either start a download or continue to login. NETWORK_ERROR shows
 * a toast before continuing. Helpers read the app's version name and copy a bundled database asset
 * into private storage.
 */
package com.elvitro.yidiantong.view.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.ConstantValues;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.MyHttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 闪屏页
 */
public class SplashActivity extends InstrumentedActivity {

    /**
     * Message codes dispatched by handler; ENTERGUIDE is sent when the fade-in animation ends.
     */
    private static final int SHOW_UPDATE_DIALOG = 1;
    private static final int ENTERGUIDE = 0;
    private static final int NETWORK_ERROR = 2;
    private SharedPreferences sp;

    @ViewInject(R.id.tv_version)
    private TextView tv_version;
    @ViewInject(R.id.tv_progress)
    private TextView tv_progress;

    /**
     * Created as a field while the activity is built, so it runs on the main thread's looper and
     * its cases can touch views and start activities.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ENTERGUIDE:
                    enterGuide();
                    break;
                case SHOW_UPDATE_DIALOG:
                    showUpdateDialog();
                    break;
                case NETWORK_ERROR:
                    ToastHelper.showToast( SplashActivity.this, "服务器正在更新，请过段时间更新");
                    enterGuide();
                    break;
            }
        }
    };
    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when it
     * is absent, so the result falls back to 0 pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in static fields so other screens can size views from them; width and height are
        // the default display's size in pixels.
        ConstantValues.device_width = getWindowManager().getDefaultDisplay().getWidth();
        ConstantValues.device_height = getWindowManager().getDefaultDisplay().getHeight();
        ConstantValues.status_bar_height = getStatusBarHeight();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        ConstantValues.device_density = metric.density;
        View view = View.inflate(this, R.layout.activity_splash, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // The fade lasts 3000 ms, and its end, not a separate timer, triggers the move to login.
        alphaAnimation.setDuration(3000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessage(ENTERGUIDE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        rl.setBackgroundResource(R.mipmap.start);
        setContentView(view);
        view.startAnimation(alphaAnimation);
        // Injection runs after setContentView so tv_version and tv_progress can be found in the
        // splash layout.
        ViewUtils.inject(this);
    }
    /**
     * 请求弹出版本更新对话框
     */
    private void checkUpdateVersion(String currVersion) {
        // Posts SHOW_UPDATE_DIALOG through the handler instead of building the dialog directly, so
        // it is shown on the handler's thread.
        Message msg = Message.obtain();
        msg.what = SHOW_UPDATE_DIALOG;
        handler.sendMessage(msg);
    }

    /*
      * 进入登录界面
      */
    private void enterGuide() {
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }
    /*
     * 弹出AlertDialog
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更新提示信息");
        builder.setMessage("服务器请求的description");
        // Cancelling with back and the "下次再说" button both continue to login; "立即更新" starts a
        // download and leaves this screen open.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                enterGuide();
            }
        });
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyHttpUtils.downloadRequest(SplashActivity.this, "https://www.health-service.example/m");
            }
        });
        builder.setNegativeButton("下次再说",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                enterGuide();
            }
        });
        builder.show();
        // The progress text becomes visible as soon as the dialog appears, before any download is
        // chosen.
        tv_progress.setVisibility(View.VISIBLE);
    }
    /*
      * 复制数据库至内部存储
      */
    private void copyDB() {
        File file = new File(Environment.getExternalStorageDirectory() + "address.db");
        // Copies only when the checked file is missing or empty, so an existing non-empty file is
        // left alone.
        if (!file.exists() || file.length() <= 0) {
            try {
                InputStream is = getAssets().open("address.db");
                FileOutputStream fos = openFileOutput("address.db", Context.MODE_PRIVATE);
                // Streams the asset in 1024-byte chunks until read returns -1; any exception is
                // printed and the copy stops there.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns the versionName from the package manager, or an empty string if this package cannot
     * be found.
     */
    private String getCurrVersion(){
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
