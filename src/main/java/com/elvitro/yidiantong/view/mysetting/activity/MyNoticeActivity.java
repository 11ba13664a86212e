/*
 * Shows the signed-in user's message list fetched from a server and lets the user pick messages to
 * delete. onCreate binds the views, installs an empty adapter, then posts the stored user id and a
 * page number; the success callback turns each returned entry into a MessageItem and rebinds the
 * list. Selection mode is held in the static chooseMore flag, and the chosen ids sit in the static
 * selectid list. Either confirm button joins those ids with commas and posts them to the delete
 * endpoint.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.NoticeEntity;
import com.elvitro.yidiantong.custom.SilderListView;
import com.elvitro.yidiantong.entity.MessageItem;
import com.elvitro.yidiantong.view.mysetting.adapter.NoticeAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeActivity extends BaseActivity {
    private RelativeLayout my_back_notice;
    private SilderListView notice_list;
    private TextView delete_edit;
    private RelativeLayout choose_sure;
    private Button clear_all;
    private Button clear_sure;
    private RelativeLayout layout_nodata;
    private NoticeAdapter noticeAdapter;
    /**
     * Page number sent with the list request; nothing here changes it from 1, so only the first
     * page is requested.
     */
    private int pageNum=1;
    private String id;
    /**
     * Static, so it outlives this activity; it is set true on entering selection mode and reset on
     * back and after either delete button.
     */
    public static boolean chooseMore=false;
    private int visibleLastIndex=0;     //最后的可视项索引
    private ArrayList<MessageItem> noticeItemArrayList = new ArrayList<MessageItem>();
    /**
     * Static list of selected message ids, read by both delete buttons and cleared after each
     * delete request; nothing in this class adds to it.
     */
    public static List<String> selectid=new ArrayList<>();
    /**
     * Comma-joined ids sent as "ids"; for example, selectid ["7","9"] gives "7,9".
     */
    private String deleteMoreId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notice);

        // Views must be found before viewinit, because initAdapter uses notice_list and
        // layout_nodata.
        findinit();
        viewinit();
        onClick();
    }

    private void findinit() {
        my_back_notice = (RelativeLayout) findViewById(R.id.my_back);
        notice_list = (SilderListView) findViewById(R.id.notice_detail_list);
        delete_edit = (TextView) findViewById(R.id.delete_edit);
        choose_sure= (RelativeLayout) findViewById(R.id.choose_sure);
        clear_all= (Button) findViewById(R.id.clear_all);
        clear_sure= (Button) findViewById(R.id.clear_sure);
        layout_nodata= (RelativeLayout)findViewById(R.id.layout_nodata);
    }

    private void viewinit() {
        initAdapter();
        // The empty adapter goes in first, so the list is bound and the no-data layout shows until
        // the response arrives.
        getNoticeData();
    }

    private void onClick() {
        my_back_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is static, so it is reset here or the next instance would open in
                // selection mode.
                chooseMore=false;
                MyNoticeActivity.this.finish();
            }
        });

        delete_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection mode is entered only when the list holds at least one item.
                if(noticeItemArrayList.size()!=0){
                    choose_sure.setVisibility(View.VISIBLE);
                    chooseMore=true;
                }

            }
        });
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_sure.setVisibility(View.GONE);
                // Joins every selected id with commas, without touching the local list; the rows
                // stay until reloaded.
                for(int i=0;i<selectid.size();i++){
                    if(i==0){
                        deleteMoreId=selectid.get(i);
                    }else {
                        deleteMoreId=deleteMoreId+","+selectid.get(i);
                    }

                }
                deleteCollectData(deleteMoreId);
                selectid.clear();
                chooseMore=false;
            }
        });

        clear_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_sure.setVisibility(View.GONE);
                // For each selected id, matching rows are removed from the local list and the id
                // is appended to deleteMoreId.
                for(int i=0;i<selectid.size();i++){
                    for(int j=0;j<noticeItemArrayList.size();j++){
                        if ((selectid.get(i)).equals(noticeItemArrayList.get(j).collectId)){
                            noticeItemArrayList.remove(j);
                            if(i==0){
                                deleteMoreId=selectid.get(i);
                            }else {
                                deleteMoreId=deleteMoreId+","+selectid.get(i);
                            }

                        }

                    }

                }
                // Refreshes the rows right away; the delete request below is not awaited.
                noticeAdapter.notifyDataSetChanged();

                deleteCollectData(deleteMoreId);
                Log.d("deleteMoreId",deleteMoreId+"======");
                // Selection is cleared and the mode left as soon as the request is sent, whatever
                // the server answers.
                selectid.clear();
                chooseMore=false;
            }
        });
        notice_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int visibleItemCount;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void getNoticeData() {
        // User id comes from the "config" preferences; a missing key yields an empty string, which
        // is still posted as userId.
        SharedPreferences shared = getSharedPreferences("config", MODE_PRIVATE);
        id = shared.getString("id", "");
        Log.d("id","==="+id+"===");
        RequestParams params=new RequestParams();
        params.addBodyParameter("userId",id);
        params.addBodyParameter("pageNum",pageNum+"");
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/myMessageList", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                // Success is judged by the raw text containing "200" anywhere, before fastjson
                // parses it into NoticeEntity.
                if (result.contains("200")){
                    NoticeEntity noticeEntity = JSON.parseObject(result,NoticeEntity.class);
                    List<NoticeEntity.MessageEntity.ListEntity> list = noticeEntity.getMessage().getList();
                    // A null or empty list adds one placeholder item carrying only a title, so the
                    // list size becomes 1 and the no-data layout below is hidden, the placeholder
                    // row standing in for it.
                    if(list==null||list.size()==0){
                        MessageItem messageItem=new MessageItem();
                        messageItem.title = "您还没有消息哦！";
                        noticeItemArrayList.add(messageItem);
                    }else {
                        for(NoticeEntity.MessageEntity.ListEntity nListEntity:list){
                            MessageItem messageItem=new MessageItem();
                            messageItem.title = nListEntity.getContent();
                            Log.d("title",messageItem.title);
                            messageItem.time = nListEntity.getCreateTime();
                            // The server id is kept as collectId, which clear_sure compares
                            // against the entries of selectid.
                            messageItem.collectId = nListEntity.getId();
                            messageItem.flag = false;
                            noticeItemArrayList.add(messageItem);
                        }
                    }
                    // A new adapter is built over the same list object that initAdapter already
                    // bound.
                    noticeAdapter = new NoticeAdapter(noticeItemArrayList,MyNoticeActivity.this);
                    notice_list.setAdapter(noticeAdapter);
                    noticeAdapter.notifyDataSetChanged();
                    if (noticeItemArrayList.size()==0){
                        layout_nodata.setVisibility(View.VISIBLE);
                    }else {
                        layout_nodata.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initAdapter() {
        // Clearing first makes the adapter start empty, so the branch below always shows the
        // no-data layout at this point.
        noticeItemArrayList.clear();
        noticeAdapter = new NoticeAdapter(noticeItemArrayList,this);
        notice_list.setAdapter(noticeAdapter);
        noticeAdapter.notifyDataSetChanged();
        if (noticeItemArrayList.size()==0){
            layout_nodata.setVisibility(View.VISIBLE);
        }else {
            layout_nodata.setVisibility(View.GONE);
        }
    }

    private void deleteCollectData(String deleteId) {
        RequestParams params=new RequestParams();
        params.addBodyParameter("ids",deleteId);
        // HttpUtils is created with a 10000 ms timeout here, unlike the list request, which uses
        // the default.
        HttpUtils httpUtils=new HttpUtils(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/deleteMessage", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

}
