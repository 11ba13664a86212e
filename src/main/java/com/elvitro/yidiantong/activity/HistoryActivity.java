package com.elvitro.yidiantong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天记录：当前用户的所有会话，点击进入聊天
 */
public class HistoryActivity extends BaseActivity {
    private RelativeLayout my_back;
    private ListView history_list;
    private View layout_nodata;

    private List<EMConversation> conversations = new ArrayList<EMConversation>();
    private HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        history_list = (ListView) findViewById(R.id.history_list);
        layout_nodata = findViewById(R.id.layout_nodata);

        historyAdapter = new HistoryAdapter();
        history_list.setAdapter(historyAdapter);

        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(HistoryActivity.this, ChatActivity.class)
                        .putExtra("userId", conversations.get(position).getUserName()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从聊天页返回时刷新未读数
        conversations.clear();
        conversations.addAll(EMChatManager.getInstance().getAllConversations().values());
        //最近的会话在前
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                long l = lhs.getLastMessage().getMsgTime();
                long r = rhs.getLastMessage().getMsgTime();
                return l > r ? -1 : (l == r ? 0 : 1);
            }
        });
        historyAdapter.notifyDataSetChanged();
        layout_nodata.setVisibility(conversations.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_history, parent, false);
            }
            TextView tv_history_name = (TextView) convertView.findViewById(R.id.tv_history_name);
            TextView tv_history_message = (TextView) convertView.findViewById(R.id.tv_history_message);
            TextView tv_history_unread = (TextView) convertView.findViewById(R.id.tv_history_unread);

            EMConversation conversation = conversations.get(position);
            tv_history_name.setText(conversation.getUserName());
            tv_history_message.setText(((TextMessageBody) conversation.getLastMessage().getBody()).getMessage());
            int unread = conversation.getUnreadMsgCount();
            tv_history_unread.setText(String.valueOf(unread));
            tv_history_unread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
