/*
 * Shows message items in rows wrapped by SliderView. Each row has a title, a time, a delete area
 * and a checkbox for multi-select. Selection lives in the static MyNoticeActivity.selectid as
 * collectId values, and checkbox visibility follows MyNoticeActivity.chooseMore on every bind.
 * Tapping the delete area sends the item's collectId in a POST request and, without waiting for
 * the reply, removes the item from the list and refreshes.
 */
package com.elvitro.yidiantong.view.mysetting.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.custom.SliderView;
import com.elvitro.yidiantong.entity.MessageItem;
import com.elvitro.yidiantong.view.mysetting.activity.MyNoticeActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 可滑动删除的消息adapter
 */
public class NoticeAdapter extends BaseAdapter {

    //消息实体类集合
    private ArrayList<MessageItem> messageItemList = null;

    //处理item选中状态
    private HashMap<Integer, Boolean> ischeck;

    private Context context;

    private int mposition;

    /**
     * ischeck gets a false entry for every index present now.
     */
    public NoticeAdapter(ArrayList<MessageItem> messageItemList, Context context) {
        this.messageItemList = messageItemList;
        this.context = context;
        ischeck = new HashMap<>();
        if (MyNoticeActivity.chooseMore) {
            for (int i = 0; i < messageItemList.size(); i++) {
                ischeck.put(i, false);
            }
        } else {
            for (int i = 0; i < messageItemList.size(); i++) {
                ischeck.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return messageItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mposition = position;
        // convertView is either null or a view this method returned earlier, and every returned
        // view is a SliderView.
        SliderView slideView = (SliderView) convertView;
        ViewHolder holder = null;
        if (slideView == null) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.delete_notice_item, null);
            slideView = new SliderView(context);
            slideView.setContentView(itemView);
            // The holder looks up its views through the SliderView, which holds the inflated item
            // layout as its content.
            holder = new ViewHolder(slideView);
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }

        MessageItem item = messageItemList.get(position);
        slideView.shrink();
        holder.title.setText(item.title);
        holder.time.setText(item.time);
        final ViewHolder clickHolder = holder;
        // The checkbox is set on each bind from MyNoticeActivity.selectid, which the click
        // handler below keeps together with the checkbox.
        clickHolder.choose_cb.setChecked(MyNoticeActivity.selectid.contains(item.collectId));
        // Visibility is reapplied on every bind, so switching chooseMore and refreshing updates
        // every visible row.
        if (MyNoticeActivity.chooseMore) {
            clickHolder.choose_cb.setVisibility(View.VISIBLE);
        } else {
            clickHolder.choose_cb.setVisibility(View.GONE);
        }
        // New listeners are created on each bind and capture this binding's position and holder. A
        // tap when chooseMore is false does nothing.
        slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyNoticeActivity.chooseMore) {
                    // The checkbox and selectid are changed together. For example, tapping an
                    // unchecked row checks it and adds its collectId, and tapping again unchecks
                    // it and removes the same id.
                    if (clickHolder.choose_cb.isChecked()) {
                        clickHolder.choose_cb.setChecked(false);
                        MyNoticeActivity.selectid.remove(messageItemList.get(position).collectId);
                    } else {
                        clickHolder.choose_cb.setChecked(true);
                        MyNoticeActivity.selectid.add(messageItemList.get(position).collectId);
                    }
                }
            }
        });
        //删除消息
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server request is sent first, but the callbacks are empty, so the item is
                // removed locally whatever the response.
                deleteCollectData(messageItemList.get(position).collectId);
                Log.d("pppppp", messageItemList.get(position).collectId);
                // Removing by position shifts the later items down by one. notifyDataSetChanged
                // then rebinds the rows, so their listeners capture the new positions.
                messageItemList.remove(position);
                notifyDataSetChanged();
            }
        });
        return slideView;
    }

    /**
     * 删除消息接口
     * @param deleteId
     */
    private void deleteCollectData(String deleteId) {

        // The single collectId goes in the body parameter ids. HttpUtils(10000) sets a 10000 ms
        // timeout.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ids", deleteId);
        HttpUtils httpUtils = new HttpUtils(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.service.example/m/health/deleteMessage", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private class ViewHolder {
        public TextView title;
        public TextView time;
        public ViewGroup deleteHolder;
        private CheckBox choose_cb;

        ViewHolder(View view) {
            choose_cb = (CheckBox) view.findViewById(R.id.choose_cb);
            title = (TextView) view.findViewById(R.id.item_text_tital);
            time = (TextView) view.findViewById(R.id.item_text_details);
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
        }
    }
}
