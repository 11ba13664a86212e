/*
 * Lists the current user's Easemob conversations, newest first, each with the peer's name, last
 * message text and unread count; tapping a row opens ChatActivity for that peer. onResume rebuilds
 * the conversation list and the peers map together, so returning from a chat shows fresh counts.
 * Peer nicknames may arrive after the list is drawn. The namesCome idle handler is registered in
 * onResume and removed in onPause, and redraws the list whenever more nicknames have appeared.
 */
package com.elvitro.yidiantong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.MyApplication;
import com.elvitro.yidiantong.extra.huanxin.applib.parse.UserProfileManager;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天记录：当前用户的所有会话，点击进入聊天
 */
public class HistoryActivity extends BaseActivity {
    private RelativeLayout my_back;
    private ListView history_list;
    private View layout_nodata;

    /**
     * Kept in display order; adapter positions and click positions both index this list.
     */
    private List<EMConversation> conversations = new ArrayList<EMConversation>();
    private HistoryAdapter historyAdapter;
    /**
     * Keyed by conversation user name and rebuilt in onResume for every conversation, so each row
     * finds its profile here.
     */
    private Map<String, EaseUser> peers = new HashMap<String, EaseUser>();//对方的昵称，取到之前为空
    /**
     * Number of peers that had a nickname at the last redraw; reset to 0 on each resume.
     */
    private int namesShown;
    //昵称陆续取到时刷新列表
    private MessageQueue.IdleHandler namesCome = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            int named = 0;
            for (EaseUser peer : peers.values()) {
                if (!TextUtils.isEmpty(peer.getNick())) {
                    named++;
                }
            }
            // Redraws only when the count grew. For example, with 3 peers and 1 named, the first
            // idle pass sets namesShown to 1 and redraws; later passes at 1 do nothing until more
            // names arrive.
            if (named > namesShown) {
                namesShown = named;
                historyAdapter.notifyDataSetChanged();
            }
            // Stays registered while any nickname is missing. With no peers, 0 < 0 is false, so it
            // removes itself at once.
            return named < peers.size();
        }
    };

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
                // The extra key matches what ChatActivity reads, and the conversation's user name
                // is the peer id it expects.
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
        // Reloading here rather than in onCreate picks up read-state changes made in ChatActivity.
        conversations.addAll(EMChatManager.getInstance().getAllConversations().values());
        //最近的会话在前
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                long l = lhs.getLastMessage().getMsgTime();
                long r = rhs.getLastMessage().getMsgTime();
                // Explicit comparison gives descending order: last-message times 200 and 100 give
                // -1, so the newer one comes first. It also avoids casting a long difference to
                // int.
                return l > r ? -1 : (l == r ? 0 : 1);
            }
        });
        UserProfileManager profiles = ((MyApplication) getApplication()).getUserProfileManager();
        // Cleared so peers from conversations no longer listed do not count in namesCome.
        peers.clear();
        for (EMConversation conversation : conversations) {
            peers.put(conversation.getUserName(), profiles.getUserInfo(conversation.getUserName()));
        }
        // Resetting before registering lets the first idle pass redraw as soon as any nickname is
        // present.
        namesShown = 0;
        Looper.myQueue().addIdleHandler(namesCome);
        historyAdapter.notifyDataSetChanged();
        // The empty-state view appears only when there are no conversations.
        layout_nodata.setVisibility(conversations.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so nothing polls while the page is hidden.
        Looper.myQueue().removeIdleHandler(namesCome);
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
            EaseUser peer = peers.get(conversation.getUserName());
            tv_history_name.setText(TextUtils.isEmpty(peer.getNick()) ? conversation.getUserName() : peer.getNick());
            tv_history_message.setText(((TextMessageBody) conversation.getLastMessage().getBody()).getMessage());
            int unread = conversation.getUnreadMsgCount();
            tv_history_unread.setText(String.valueOf(unread));
            // INVISIBLE hides a zero count but keeps the badge's space, so row layout does not
            // shift.
            tv_history_unread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
