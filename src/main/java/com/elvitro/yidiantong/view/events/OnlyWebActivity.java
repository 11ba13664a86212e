/*
 * Shows a single web page in a WebView with JavaScript turned on, loading the address from the
 * "URL" extra; the back row closes the screen.
 */
package com.elvitro.yidiantong.view.events;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;

/**
 * 只显示网页（联系方式、用户协议、积分规则），读取"URL"
 */
public class OnlyWebActivity extends BaseActivity {
    private RelativeLayout my_back;
    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_web);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        web = (WebView) findViewById(R.id.wb_only);

        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);  //支持JS
        // Without a client, tapped links would leave the app for an external browser; the default
        // WebViewClient keeps them in this WebView.
        web.setWebViewClient(new WebViewClient());//在本页面中打开链接
        web.loadUrl(getIntent().getStringExtra("URL"));

        /*back*/
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen outright instead of going back through the WebView's history,
                // even after in-page navigation.
                OnlyWebActivity.this.finish();
            }
        });
    }
}
