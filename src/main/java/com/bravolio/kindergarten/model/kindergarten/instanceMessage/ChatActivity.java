/*
 * Shows and sends text messages for one conversation through the EMClient chat SDK. initViews
 * reads the target id, chat type and title from the intent, opens the matching conversation and
 * attaches an adapter over mMessages. updateViews then copies every message from the conversation
 * into mMessages and scrolls to the last one. Sending builds a text message, sets its chat type,
 * sends it and refreshes at once, then refreshes again on the main thread when the send succeeds
 * or fails, so a failed message gets its failure marker.
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面<br>
 * "userId"：对方手机号或群组id；"chatType"：2 群聊，3 聊天室，不传为单聊；"userName"：对方名字（标题，群聊不传时用群组名）
 */
public class ChatActivity extends BaseActivity {

    private ListView mListView;
    private EditText mEdtInput;
    private String toChatUsername;
    /**
     * Compared against Constant.CHATTYPE_GROUP and CHATTYPE_CHATROOM. It decides both the
     * conversation type opened in initViews and the chat type set on outgoing messages.
     */
    private int chatType;
    private EMConversation conversation;
    /**
     * The snapshot of conversation messages that MessageAdapter reads; updateViews replaces it in
     * full.
     */
    private List<EMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    /**
     * Bound to the main looper, so the send callbacks can post view refreshes through it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chat_page;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        toChatUsername = getIntent().getStringExtra(Constant.EXTRA_USER_ID);
        // A missing extra means a single chat.
        chatType = getIntent().getIntExtra(Constant.EXTRA_CHAT_TYPE, Constant.CHATTYPE_SINGLE);
        String userName = getIntent().getStringExtra("userName");
        // 群聊没有传名字时用群组名
        if (TextUtils.isEmpty(userName) && chatType == Constant.CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null) {
                userName = group.getGroupName();
            }
        }
        // Falls back to the raw id when neither the extra nor a group name supplies a title.
        setTitle(TextUtils.isEmpty(userName) ? toChatUsername : userName, 0);

        mListView = (ListView) findViewById(R.id.chat_message_list);
        mEdtInput = (EditText) findViewById(R.id.chat_input);
        Button mBtnSend = (Button) findViewById(R.id.chat_send);
        mBtnSend.setOnClickListener(this);

        EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
        if (chatType == Constant.CHATTYPE_GROUP) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (chatType == Constant.CHATTYPE_CHATROOM) {
            type = EMConversation.EMConversationType.ChatRoom;
        }
        // The final true creates the conversation if it does not exist yet, so updateViews always
        // has a conversation to read.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mMessages.clear();
        // Rebuilds the list from the conversation each time instead of appending, so status
        // changes on messages already shown appear too.
        mMessages.addAll(conversation.getAllMessages());
        mAdapter.notifyDataSetChanged();
        // Scrolls to the newest message, which is the last index.
        mListView.setSelection(mMessages.size() - 1);
    }

    @Override
    protected void WidgetClickOther(View v) {
        if (v.getId() == R.id.chat_send) {
            // Trimmed so that whitespace-only input is not sent; the field is cleared only after a
            // send.
            String content = mEdtInput.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                sendTextMessage(content);
                mEdtInput.setText("");
            }
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    private void sendTextMessage(String content) {
        // Starts as a single-chat message; only the group and chat room types change it below.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == Constant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == Constant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnMain();
            }

            @Override
            public void onError(int code, String error) {
                refreshOnMain();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshes right away so the outgoing message appears before its send callback arrives.
        updateViews(false);
    }

    private void refreshOnMain() {
        // updateViews changes the adapter and the ListView, so it is posted to the main looper
        // whichever thread the callback runs on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateViews(false);
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMMessage message = mMessages.get(position);
            // A null sender, or a sender equal to the logged-in user, counts as this user, and the
            // row shows 我 instead of an id.
            boolean mine = message.getFrom() == null || message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            String who = mine ? "我" : message.getFrom();
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(who + "  " + DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
            // Non-text bodies show empty text, and messages whose send failed get the （发送失败）
            // suffix.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            if (message.status() == EMMessage.Status.FAIL) {
                text += "（发送失败）";
            }
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(text);
            return convertView;
        }
    }
}
