/*
 * Shows an about-style settings page. onCreate runs findinit, viewinit and onclick in that order;
 * the later two use the view fields that findinit assigns, so the order matters. The back row
 * closes the screen. The contact row and the agreement row each open OnlyWebActivity, passing a
 * page address under the "URL" extra.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.events.OnlyWebActivity;

public class MySetsDetail2 extends BaseActivity {
    private TextView my_version;
    private RelativeLayout my_user_Agreement;
    private RelativeLayout my_back;
    private RelativeLayout our_tel;//客服电话
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sets_detail2);
        /*控件加载*/
        findinit();
        /*数据加载*/
        viewinit();
        /*点击事件*/
        onclick();
    }
    /*点击事件*/
    private void onclick() {
        /*back*/
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySetsDetail2.this.finish();
            }
        });
        /*客服电话*/
        our_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row builds a new Intent on every click, so repeated taps open separate web
                // screens.
                Intent intent = new Intent(MySetsDetail2.this, OnlyWebActivity.class);
                intent.putExtra("URL","https://www.service.example/static/contact.html");
                startActivity(intent);
            }
        });
        /*用户协议*/
        my_user_Agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySetsDetail2.this, OnlyWebActivity.class);
                intent.putExtra("URL","https://www.service.example/static/agreement.html");
                startActivity(intent);
            }
        });
    }

    /*加载控件*/
    private void findinit() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        my_version = (TextView) findViewById(R.id.my_version);
        our_tel = (RelativeLayout) findViewById(R.id.my_tel);
        my_user_Agreement = (RelativeLayout) findViewById(R.id.my_user_Agreement);
    }

    /*加载数据*/
    private void viewinit() {
        // The label gets whatever string getVersion returns, including its fallback text.
        my_version.setText(getVersion());
    }

    /**
     * Looks up this app's own PackageInfo with flags 0 and returns its versionName. Because "" +
     * version is string concatenation, a null versionName becomes the text "null". Any exception
     * is printed, and a fixed message is returned instead, so callers always receive a string.
     */
    public String getVersion() {//获取当前的版本号
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return "" + version;
        } catch (Exception e) {
            e.printStackTrace();
            return "无法获取当前版本号";
        }
    }
}
