/*
 * Shows the current user's chat conversations and opens ChatActivity for the one tapped. initViews
 * registers a receiver for Constant.REFRESH and posts the contact request. On a code 0 reply the
 * contacts go into the static contacts field, and LOGIN_SUCCESS fills the list and attaches its
 * click and long-click listeners. MSG_REFRESH rebuilds conversationList from the chat client and
 * refreshes the view; it is sent by the receiver, by returns from LinkManActivity or ChatActivity,
 * and after a deletion. Both handler cases call loadConversationList, which also switches the
 * loading and empty views.
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.protocol.parent.ProLinkmenList;
import com.bravolio.kindergarten.util.bean.User;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Shows the chat conversations newest first. The list is set up only after the contact request
 * succeeds, because item clicks look up names and logos in contacts.
 */
public class InstanceMessageActivity extends BaseActivity {
    private static final String TAG = "InstanceMessageActivity";
    /**
     * LOGIN_SUCCESS is sent when the contact request succeeds, not on a login. CONTACT is the
     * request code for LinkManActivity and CONTACT_OK the result code that triggers a reload.
     * MSG_REFRESH reloads conversations without touching the listeners.
     */
    private static final int LOGIN_SUCCESS = 1;
    private static final int CONTACT = 2;
    private static final int CONTACT_OK = 3;
    private static final int MSG_REFRESH = 4;
    @BindView(R.id.loading_main)
    LinearLayout loading_main;
    @BindView(R.id.loading_no_recourse)
    LinearLayout loading_no_recourse;
    @BindView(R.id.list)
    EaseConversationList conversationListView;
    private BroadCastReceiverRefresh broadCastReceiverRefresh;
    /**
     * Static and public, so it outlives this activity and is shared by every instance. It stays
     * null until a contact request returns code 0, and only the item-click listener, attached
     * after that, reads it.
     */
    public static List<ProLinkmenList.DataBean> contacts;

    @Override
    protected int attachLayoutRes() {
        return R.layout.instance_message_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.home_communication), 0);
        broadCastReceiverRefresh = new BroadCastReceiverRefresh();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.REFRESH);
        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(broadCastReceiverRefresh, intentFilter);
        showLinkmenList();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.relativelayout_class_linkman})
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_class_linkman:
                Intent intent = new Intent(this, LinkManActivity.class);
                startActivityForResult(intent, CONTACT);
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity, whatever the codes; only the two cases below also
        // rebuild the list from the chat client.
        conversationListView.refresh();
        // LinkManActivity returning CONTACT_OK is the only contact result that reloads
        // conversations.
        if (requestCode == CONTACT && resultCode == CONTACT_OK) {
            mHandler.sendEmptyMessage(MSG_REFRESH);
        }
        Log.i(TAG, "onActivityResult: requestCode" + requestCode + resultCode);
        // 99 is the request code used when opening ChatActivity. RESULT_CANCELED (as when leaving
        // with back) reloads so new messages and order show.
        if (requestCode == 99 && resultCode == RESULT_CANCELED) {
            mHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * MSG_REFRESH clears and refills this same object rather than replacing it, and the delete
     * dialog reads it by position, so its order must match the rows shown.
     */
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();

    /**
     * Built as a field on the main thread, so all list changes and view updates in both cases run
     * there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Refills the list and sets the listeners. The list may already hold what a
                // MSG_REFRESH loaded before the contacts arrived, so it is cleared first.
                case LOGIN_SUCCESS:
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    // Hands the list to the view; listeners are attached here because
                    // LOGIN_SUCCESS is sent once per contact request, and showLinkmenList is
                    // called only from initViews.
                    conversationListView.init(conversationList);
                    // A long press asks for confirmation before deleting; returning true marks the
                    // press as consumed, so it does not also count as a click.
                    conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            final Dialog dialog = new Dialog(InstanceMessageActivity.this, R.style.dialog);
                            View inflate = LayoutInflater.from(InstanceMessageActivity.this).inflate(R.layout.dialog_exit, null);
                            dialog.setContentView(inflate);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                            TextView textView_dialoag = (TextView) inflate.findViewById(R.id.textView_dialoag);
                            textView_dialoag.setText("确定删除当前会话吗?");
                            TextView ok = (TextView) inflate.findViewById(R.id.button_ok);
                            TextView cacel = (TextView) inflate.findViewById(R.id.button_cacel);
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // position was captured at the long press and indexes
                                    // conversationList. The true argument also deletes the
                                    // conversation's stored messages, and the MSG_REFRESH that
                                    // follows removes the row.
                                    EMClient.getInstance().chatManager().deleteConversation(conversationList.get(position).getUserName(),true);
                                    mHandler.sendEmptyMessage(MSG_REFRESH);
                                }
                            });
                            cacel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            return true;
                        }
                    });
                    registerForContextMenu(conversationListView);
                    conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //这里已经要做跳转了
                            EMConversation conversation = conversationListView.getItem(position);
                            String username = conversation.getUserName();
                            // A conversation with the current user's own id shows a toast instead
                            // of opening a chat.
                            if (username.equals(EMClient.getInstance().getCurrentUser()))
                                Toast.makeText(InstanceMessageActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                            else {
                                // 进入聊天页面
                                Intent intent = new Intent(InstanceMessageActivity.this, ChatActivity.class);
                                // isGroup is true for both groups and chat rooms, and the type
                                // decides which chat type is sent; a one-to-one chat gets no
                                // chatType extra, leaving ChatActivity to its own default.
                                if (conversation.isGroup()) {
                                    if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                                        // it's a chat room
                                        intent.putExtra("chatType", Constant.CHATTYPE_CHATROOM);
                                    } else {
                                        intent.putExtra("chatType", Constant.CHATTYPE_GROUP);
                                    }
                                }
                                intent.putExtra("userId", username);
                                String mUserName = null;
                                String mLogo = null;
                                // Matches the conversation's user name against each contact's tel.
                                // The loop never stops early, so with two matching contacts the
                                // later one's name and logo win, and with none both extras are
                                // null.
                                for (int i = 0; i < contacts.size(); i++) {
                                    if (!TextUtils.isEmpty(username)) {//不为空的判断!!!
                                        if (username.equals(contacts.get(i).getTel())) {
                                            mUserName = contacts.get(i).getName();
                                            mLogo = contacts.get(i).getLogo();
                                        }
                                    }
                                }
                                intent.putExtra("userName", mUserName);
                                intent.putExtra("logo", mLogo);
                                intent.putExtra("mylogo", User.getUserlogo(InstanceMessageActivity.this));
                                Log.i(TAG, "onItemClick: logo" + User.getUserlogo(InstanceMessageActivity.this));
                                startActivityForResult(intent, 99);
                            }
                        }
                    });
                    break;
                case MSG_REFRESH:
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    conversationListView.refresh();
                    break;
            }

        }
    };

    /**
     * The empty view follows the size of the whole map, counting conversations that hold no
     * messages, while the returned list leaves those out and is ordered newest first by last
     * message time.
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        if (conversations.size() == 0) {
            loading_main.setVisibility(View.GONE);
            loading_no_recourse.setVisibility(View.VISIBLE);
        } else {
            loading_main.setVisibility(View.GONE);
            loading_no_recourse.setVisibility(View.GONE);
        }
        /**
         * lastChatTime to conversation
         */
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Iterates while holding the map's own lock, so any writer that also locks the map cannot
        // change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // A conversation with no messages has no last message to take a time from, so it
                // is left out.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failure in sorting is only logged, and the list is then returned in the map's
        // iteration order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by time, descending: with times 100 and 200, compare returns 1 for (100, 200), so
        // the 200 entry comes first. equals compares the Long values rather than the boxed
        // references, and since Collections.sort is stable, equal times keep their earlier order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        unregisterReceiver(broadCastReceiverRefresh);
    }

    private class BroadCastReceiverRefresh extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: action" + intent.getAction());
            // The filter only admits REFRESH, but the action is checked again before MSG_REFRESH
            // is posted to the handler.
            if (Constant.REFRESH.equals(intent.getAction())) {
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }
        }
    }

    private void showLinkmenList() {
        String url;
        // User.isTest picks between the test and live hosts; both post studentid to the same
        // friends path.
        if (User.isTest) {
            url = "http://www.kindergarten.example:8085/bzb//parent/friends";
        } else {
            url = "https://www.kindergarten.example/bzb//parent/friends";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("studentid", User.getStudentId(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ProLinkmenList proLinkmenList = gson.fromJson(result, ProLinkmenList.class);
                // Gson returns null for an empty body; then nothing is done, so the loading view
                // stays up and no toast appears.
                if (proLinkmenList != null) {
                    // Only code 0 counts as success. Any other code leaves contacts unchanged and
                    // the list not set up, and says so as a failed request does.
                    if (proLinkmenList.getCode() == 0) {
                        contacts = proLinkmenList.getData();
                        mHandler.sendEmptyMessage(LOGIN_SUCCESS);
                    } else {
                        loading_main.setVisibility(View.GONE);
                        Toast.makeText(InstanceMessageActivity.this, "获取联系人失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same outcome as a non-zero code: LOGIN_SUCCESS is never sent, so this instance
                // gets no click or long-click listeners.
                loading_main.setVisibility(View.GONE);
                Toast.makeText(InstanceMessageActivity.this, "获取联系人失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
