/*
 * Lists the chat groups the current user has joined and opens a group chat when one is tapped.
 * initData starts a worker thread that fetches the joined groups from the chat server into
 * grouplist and then posts FINSH, or 2 on failure, to mHandler. The handler runs on the main
 * thread. There the first FINSH builds the adapter over grouplist and hides the loading view, and
 * later ones only notify the adapter. Item clicks index grouplist by position, so they depend on a
 * fetch having finished.
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.base.activity.BaseActivity;
import com.bravolio.kindergarten.util.adapter.CommonBaseAdapter;
import com.bravolio.kindergarten.util.adapter.ViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class GroupActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "GroupActivity";
    private LinearLayout loading_no_recourse;
    private LinearLayout loading_main;
    private ListView listView;
    private CommonBaseAdapter mGroupListAdapter;
    private List<EMGroup> grouplist;
    private TextView tv_back;
    private TextView tv_title;
    /**
     * Message code for a finished fetch; the failure case uses the literal 2 instead.
     */
    private static final int  FINSH = 1;

    /**
     * Created as a field while the activity is built on the main thread, so its messages run there
     * and adapter and view changes stay off the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINSH:
                    if (mGroupListAdapter == null) {
                        mGroupListAdapter = new CommonBaseAdapter(GroupActivity.this, grouplist, R.layout.link_list_item) {
                            @Override
                            public void convert(ViewHolder holder, int position) {
                                holder.setText(R.id.tv_name,grouplist.get(position).getGroupName());
                            }
                        };
                        listView.setAdapter(mGroupListAdapter);
                        loading_main.setVisibility(View.GONE);
                    } else {
                        mGroupListAdapter.notifyDataSetChanged();
                    }
                    break;

                // Failed fetch: only a toast is shown, and the adapter is not created.
                case 2:
                    Toast.makeText(GroupActivity.this, getString(R.string.Failed_to_get_group_chat_information), Toast.LENGTH_SHORT).show();;
                    break;
            }
        }
    };

    @Override
    public void onRoot(Bundle savedInstanceState) {
        setContentView(R.layout.group_list_activity);
    }

    @Override
    public void initWidget() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        loading_main = (LinearLayout) findViewById(R.id.loading_main);
        loading_no_recourse = (LinearLayout) findViewById(R.id.loading_no_recourse);
        listView = (ListView) findViewById(R.id.lv_grouplist);
    }

    @Override
    public void initData() {
        tv_title.setText(getString(R.string.group_list));
        showLinkgroupList();
    }

    /**
     * The server call blocks and may throw HyphenateException, so it runs on its own thread;
     * grouplist is written there and read on the main thread only after the handler message that
     * follows the write.
     */
    private void showLinkgroupList() {
        new Thread(){
            @Override
            public void run() {
                try {
                    grouplist = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    Log.i(TAG, "run: groupList"+grouplist.size());
                    mHandler.sendEmptyMessage(FINSH);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    @Override
    public void initWidgetClick() {
        tv_back.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void WidgetClick(View view) {
        // Only tv_back is handled here, and it closes the screen.
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes grouplist directly, which matches the rows because the adapter was
        // built over that list.
        Intent intent = new Intent(this, ChatActivity.class);
        // CHATTYPE_GROUP opens ChatActivity as a group chat, and userId carries the group id rather
        // than a user name.
        intent.putExtra("chatType", Constant.CHATTYPE_GROUP);
        intent.putExtra("userId",grouplist.get(position).getGroupId());
        startActivity(intent);
    }
}
