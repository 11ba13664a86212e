/*
 * Lists instrument activities for the current user and opens a tapped one in a web page. onCreate
 * looks up the views, sets the item click listener, then clears four parallel lists and posts the
 * stored phone number and role. On "200" each activity entry appends its title, creation time,
 * thumbnail and url at the same index, and toAdapter binds a new NewsAdapter. Returning from the
 * web page with request code 44 runs the fetch again, which is why the lists are cleared first.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.adapter.NewsAdapter;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.InstrumentActivityBean;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.events.InforWebActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class InstrumentListActivity extends BaseActivity {

    /**
     * 默认数据为空时显示
     */
    private View layout_nodata;
    /**
     * 无数据时的提示文字
     */
    private TextView tv_nodata;
    /**
     * 活动列表
     */
    private ListView instrument_activity;

    /**
     * 活动标题，网址等
     */
    private ArrayList<String> infoTitles = new ArrayList<String>();
    /**
     * These four lists stay index-aligned because each entry adds to all of them in one loop pass.
     */
    private ArrayList<String> infoDescriptions = new ArrayList<String>();
    private ArrayList<String> infoImgUrls = new ArrayList<String>();
    private ArrayList<String> infoUrls = new ArrayList<String>();

    private InstrumentActivityBean instrumentActivityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrument_list);
        initView();
        // Must follow initView, because instrument_activity is only found there.
        onClick();
        getInstrumentList();
    }

    private void initView() {
        layout_nodata = findViewById(R.id.layout_nodata);
        instrument_activity = (ListView) findViewById(R.id.instrument_activity);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        tv_nodata.setText("活动暂未开放，敬请期待！");

        // 返回
        RelativeLayout my_back = (RelativeLayout) findViewById(R.id.my_back);
        my_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Returns result code 100 to whichever activity started this one.
                Intent i = new Intent(InstrumentListActivity.this, WarrantyCardActivity.class);
                setResult(100, i);
                finish();
            }
        });
    }

    private void onClick() {
        instrument_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InstrumentListActivity.this, InforWebActivity.class);
                SharedPreferences spf = InstrumentListActivity.this.getSharedPreferences("config", MODE_PRIVATE);
                String userId = spf.getString("id", "");
                // The user id is appended with "&", so a stored url such as "...?aid=5" becomes
                // "...?aid=5&userId=42" when the stored id is 42.
                intent.putExtra("URL", infoUrls.get(position) + "&userId=" + userId);
                Log.d("sizesize", "sizesize" + position + "url===" + infoImgUrls.get(position) + "&userId=" + userId);
                // Request code 44 is the one onActivityResult answers with a refresh.
                startActivityForResult(intent, 44);
            }
        });
    }

    /**
     * 获取器械活动数据
     */
    private void getInstrumentList() {
        allClear();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The stored phone number is sent as the username parameter.
        final String userName = SharedPreferencesUtils.getStringData(InstrumentListActivity.this, "phoneNo", "");
        final String group = SharedPreferencesUtils.getStringData(InstrumentListActivity.this, "role", "");
        params.addBodyParameter("username", userName);
        params.addBodyParameter("group", group);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/login/getInstrumentActivity", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // "200" fills the lists, "402" binds the already cleared lists so the empty state
                // shows, and any other reply leaves the screen unchanged.
                if (result.contains("200")) {
                    instrumentActivityBean = JSON.parseObject(result, InstrumentActivityBean.class);
                    List<InstrumentActivityBean.ActivityEntity> activity = instrumentActivityBean.getActivity();
                    for (InstrumentActivityBean.ActivityEntity activityEntity : activity) {
                        infoTitles.add(activityEntity.getActivityName());
                        infoDescriptions.add(activityEntity.getCreateTime());
                        infoImgUrls.add(activityEntity.getThumbnail());
                        infoUrls.add(activityEntity.getUrl());
                    }
                    Log.d("sizesize", infoTitles.size() + "===" + infoDescriptions.size() + "===" + infoImgUrls.size() + "===" + infoUrls.size());
                    toAdapter();
                } else if (result.contains("402")) {
                    toAdapter();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failure also binds the cleared lists, so the empty-state view appears.
                toAdapter();
            }
        });
    }

    /**
     * 资讯信息点用的集合先清空，防止出现重复数据
     */
    private void allClear() {
        infoTitles.clear();
        infoDescriptions.clear();
        infoImgUrls.clear();
        infoUrls.clear();
        // The cast relies on toAdapter being the only place that sets this list's adapter, and it
        // always sets a NewsAdapter.
        if (instrument_activity.getAdapter() != null) {
            ((NewsAdapter) instrument_activity.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * 适配器设置
     */
    private void toAdapter() {
        try {
            // Because all four lists grow together, any list being non-empty means there is data
            // to show.
            if (infoImgUrls.size() > 0 || infoTitles.size() > 0) {
                layout_nodata.setVisibility(View.GONE);
            } else {
                layout_nodata.setVisibility(View.VISIBLE);
            }
            // Each call builds a new adapter over the same list objects that allClear later
            // empties.
            NewsAdapter actAdapter = new NewsAdapter(infoImgUrls, infoTitles,
                    infoDescriptions, this);
            instrument_activity.setAdapter(actAdapter);
            actAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 44 triggers a refresh; resultCode and data are not read.
        switch (requestCode) {
            case 44:
                try {
                    getInstrumentList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
