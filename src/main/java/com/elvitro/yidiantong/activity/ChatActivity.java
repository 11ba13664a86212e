/*
 * Shows the text conversation with one peer and sends new text messages to them through the
 * Easemob chat manager. onCreate reads the peer id from the intent, looks up the peer's profile
 * and conversation, fills the list once, and registers an idle handler that refreshes again when
 * the nickname arrives. refreshList is the one path that copies the conversation into the
 * adapter's list, marks it read, sets the title and scrolls to the end. sendText calls refreshList
 * again after a successful send. MessageAdapter draws each row from that shared list, aligned and
 * labelled by sender.
 */
package com.elvitro.yidiantong.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.MyApplication;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.domain.EaseUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天页面，extra "userId" 为对方的环信id
 */
public class ChatActivity extends BaseActivity {
    private RelativeLayout my_back;
    private TextView chat_title;
    private ListView chat_list;
    private EditText et_chat_content;
    private Button btn_chat_send;

    /**
     * The same id is the conversation key, the recipient of sent messages, the value compared with
     * each message's sender, and the title fallback.
     */
    private String userId;//对方的环信id
    /**
     * Looked up once in onCreate. Its nickname is read again on every refresh, so a nickname
     * filled in later shows on the next redraw.
     */
    private EaseUser peer;//对方的昵称，取到之前为空
    private EMConversation conversation;
    /**
     * Snapshot of the conversation's messages that the adapter reads; only refreshList rebuilds
     * it.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        userId = getIntent().getStringExtra("userId");

        my_back = (RelativeLayout) findViewById(R.id.my_back);
        chat_title = (TextView) findViewById(R.id.chat_title);
        chat_list = (ListView) findViewById(R.id.chat_list);
        et_chat_content = (EditText) findViewById(R.id.et_chat_content);
        btn_chat_send = (Button) findViewById(R.id.btn_chat_send);

        peer = ((MyApplication) getApplication()).getUserProfileManager().getUserInfo(userId);
        conversation = EMChatManager.getInstance().getConversation(userId);
        messageAdapter = new MessageAdapter();
        chat_list.setAdapter(messageAdapter);
        // The first fill shows existing history at once, titled with the raw id if no nickname is
        // known yet.
        refreshList();
        //昵称取到后刷新标题和对方的消息
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Runs each time the main thread's queue goes idle; returning true keeps the
                // handler registered and false removes it. While the nickname is empty it keeps
                // polling; once the nickname is set it refreshes once and removes itself.
                if (TextUtils.isEmpty(peer.getNick())) {
                    // Stops polling once the activity is finishing, so a closed page without a
                    // nickname does not keep the handler alive.
                    return !isFinishing();
                }
                refreshList();
                return false;
            }
        });

        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_chat_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty in sendText.
                sendText(et_chat_content.getText().toString().trim());
            }
        });
    }

    /**
     * 刷新消息列表，并标记为已读
     */
    private void refreshList() {
        chat_title.setText(peerName());
        // Clearing before addAll replaces the snapshot; without it each refresh would append the
        // whole history again.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Marking read here is what lowers the unread badge HistoryActivity shows when it reloads
        // in onResume.
        conversation.markAllMessagesAsRead();
        messageAdapter.notifyDataSetChanged();
        // Scrolls to the newest message, e.g. to position 4 when there are 5 messages.
        chat_list.setSelection(messages.size() - 1);
    }

    /**
     * 对方的昵称，取到之前为环信id
     */
    private String peerName() {
        return TextUtils.isEmpty(peer.getNick()) ? userId : peer.getNick();
    }

    /**
     * 发送文字消息
     */
    private void sendText(String text) {
        // Null or empty text only shows a toast; nothing is sent.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showToast(this, "发送内容不能为空");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        // The send is asynchronous. Both callbacks post their work through runOnUiThread, so the
        // view updates run on the main thread whatever thread the callback arrives on.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToast(ChatActivity.this, "发送失败");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // The input is cleared as soon as the message is handed off, before the result is known,
        // so text that fails to send is not restored.
        et_chat_content.setText("");
    }

    private class MessageAdapter extends BaseAdapter {
        private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.chat_message_item, parent, false);
            }
            LinearLayout ll_chat_item = (LinearLayout) convertView.findViewById(R.id.ll_chat_item);
            TextView tv_chat_from = (TextView) convertView.findViewById(R.id.tv_chat_from);
            TextView tv_chat_content = (TextView) convertView.findViewById(R.id.tv_chat_content);

            EMMessage message = messages.get(position);
            // Any sender other than the peer, including the current user, counts as self: the row
            // is right-aligned and labelled "我".
            boolean fromPeer = userId.equals(message.getFrom());
            //自己发的靠右，对方发的靠左
            ll_chat_item.setGravity(fromPeer ? Gravity.LEFT : Gravity.RIGHT);
            // The message time is in milliseconds and is formatted to minute precision after the
            // sender name and two spaces.
            tv_chat_from.setText((fromPeer ? peerName() : "我") + "  " + format.format(new Date(message.getMsgTime())));
            tv_chat_content.setText(((TextMessageBody) message.getBody()).getMessage());
            return convertView;
        }
    }
}
