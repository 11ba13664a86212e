/*
 * Lists the user's collected items under one of two tabs, mark "a" or "i", fetched for the stored
 * user id and role, and opens a chosen item in InforWebActivity. Each fetch happens on resume, on
 * a tab switch, or on return with request code 44. A fetch clears the lists, POSTs, and, if the
 * reply still belongs to the current tab, refills itemArrayList and urlList together and installs
 * a new SlideAdapter. A click on row N opens urlList entry N, so the two lists must stay
 * index-aligned.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.adapter.EventListAdapter;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.DeleteCollectEntity;
import com.elvitro.yidiantong.custom.SilderListView;
import com.elvitro.yidiantong.entity.MessageItem;
import com.elvitro.yidiantong.view.events.InforWebActivity;
import com.elvitro.yidiantong.view.mysetting.adapter.SlideAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MyCollictActivity extends BaseActivity {
    private RelativeLayout back_collict;
    private SilderListView collect_list;
    public static boolean mshow = false;
    private SlideAdapter slideAdapter;
    private EventListAdapter collectListAdapter;
    /**
     * Static list backing the adapter, one MessageItem per collected entry in server order. Being
     * static, its contents outlive this activity instance.
     */
    public static ArrayList<MessageItem> itemArrayList = new ArrayList<MessageItem>();
    /**
     * 活动和资讯地址或图片地址
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private ArrayList<String> tatalList = new ArrayList<>();
    private ArrayList<String> detailList = new ArrayList<>();
    /**
     * Index-aligned with itemArrayList; entry N is the page opened when row N is clicked.
     */
    public static ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<String> cidList = new ArrayList<>();
    private RadioGroup rg_actorinfor;
    private RadioButton rb_act;
    private RadioButton rb_infor;
    /**
     * The current tab's mark, "a" for rb_act or "i" for rb_infor, starting at "a". It is sent to
     * the server and also used to drop replies for a tab no longer shown.
     */
    private String type = "a";
    private View layout_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collict);
        initFind();
        initView();
        onClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData(type);
    }

    /**
     * 初始化组件
     */
    private void initFind() {
        layout_nodata = findViewById(R.id.layout_nodata);
        back_collict = (RelativeLayout) findViewById(R.id.my_back);
        collect_list = (SilderListView) findViewById(R.id.collect_list);
        rg_actorinfor = (RadioGroup) findViewById(R.id.rg_actorinfor);
        rb_act = (RadioButton) findViewById(R.id.rb_act);
        rb_infor = (RadioButton) findViewById(R.id.rb_infor);
    }

    /**
     * 隐藏无数据提示
     */
    private void initView() {
        layout_nodata.setVisibility(View.GONE);
    }

    private void onClick() {
        back_collict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCollictActivity.this.finish();
            }
        });
        // Each case swaps the colours and backgrounds of both buttons, then sets type before
        // fetching, so the reply check in getListData matches the new tab.
        rg_actorinfor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_act:
                        rb_act.setTextColor(getResources().getColor(R.color.text_checked_color));
                        rb_infor.setTextColor(getResources().getColor(R.color.main_backgroud));
                        rb_act.setBackgroundDrawable(getResources().getDrawable(R.mipmap.left_tit_focus));
                        rb_infor.setBackgroundDrawable(getResources().getDrawable(R.mipmap.right_tit));
                        type = "a";
                        getListData(type);
                        break;
                    case R.id.rb_infor:
                        rb_act.setTextColor(getResources().getColor(R.color.main_backgroud));
                        rb_infor.setTextColor(getResources().getColor(R.color.text_checked_color));
                        rb_act.setBackgroundDrawable(getResources().getDrawable(R.mipmap.left_tit));
                        rb_infor.setBackgroundDrawable(getResources().getDrawable(R.mipmap.right_tit_focus));
                        type = "i";
                        getListData(type);
                        break;
                }
            }
        });
        /**
         * 点击查看收藏详情
         */
        collect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(MyCollictActivity.this, InforWebActivity.class);
                    SharedPreferences preferences = getSharedPreferences(
                            "config", Context.MODE_PRIVATE);
                    String userId = preferences.getString("id", "");
                    // The stored URL gets "&userId=" plus the saved id appended. For example,
                    // "page?cid=5" with id "12" becomes "page?cid=5&userId=12". An out-of-range
                    // position throws and is caught below.
                    intent.putExtra("URL", urlList.get(position) + "&userId=" + userId);
                    Log.d("collectList", urlList.get(position) + "&userId=" + userId);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getListData(String mark) {
        // Clearing and notifying before the request makes old rows disappear at once instead of
        // staying until the reply.
        clearAll();
        if (slideAdapter != null) {
            slideAdapter.notifyDataSetChanged();
        }
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        String id = preferences.getString("id", "");
        String role = preferences.getString("role", "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", id);
        params.addBodyParameter("mark", mark);
        params.addBodyParameter("userType", role);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-host.example/m/alteration/myCollect", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // 已切到另一页签的应答不用；重叠的请求各自先清空，不重复填充
                if (!mark.equals(type)) {
                    return;
                }
                clearAll();
                // 接口调用成功
                if (result.contains("200")){
                    DeleteCollectEntity deleteCollectEntity = JSON.parseObject(result, DeleteCollectEntity.class);
                    List<DeleteCollectEntity.DataEntity> data = deleteCollectEntity.getData();
                    // Each entry adds one item and one URL in the same pass, which keeps the two
                    // lists index-aligned. Its cid becomes the item's collectId.
                    for (DeleteCollectEntity.DataEntity newsList : data) {
                        MessageItem messageItem = new MessageItem();
                        messageItem.iconUrl = newsList.getThumbnail();
                        messageItem.title = newsList.getName();
                        messageItem.time = newsList.getCollectTime();
                        messageItem.collectId = newsList.getCid();
                        itemArrayList.add(messageItem);
                        urlList.add(newsList.getUrl());
                    }
                    Log.d("listlist", imgList.size() + "===" + tatalList.size() + "===" + detailList.size() + "===" + urlList.size());

                    addAdapter();

                } else {
                    layout_nodata.setVisibility(View.VISIBLE);

                    Log.d("listlist", "没有数据哦！");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

                Toast.makeText(MyCollictActivity.this, "数据正在维护，请稍后再试", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Empties all six lists so each fetch starts from zero rows.
     */
    private void clearAll() {
        itemArrayList.clear();
        imgList.clear();
        tatalList.clear();
        detailList.clear();
        urlList.clear();
        cidList.clear();
    }

    private void addAdapter() {
        // The no-data view follows the row count. A new adapter is built on each load around the
        // same static list.
        if (itemArrayList.size() > 0){
            layout_nodata.setVisibility(View.GONE);
        }else {
            layout_nodata.setVisibility(View.VISIBLE);
        }
        slideAdapter = new SlideAdapter(itemArrayList, MyCollictActivity.this);
        collect_list.setAdapter(slideAdapter);
        slideAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 请求码44时刷新列表
         */
            if (requestCode == 44){
            try {
                getListData(type);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
