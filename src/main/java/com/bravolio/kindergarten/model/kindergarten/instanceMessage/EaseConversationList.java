/*
 * A ListView that shows chat conversations. init wraps the caller's list in an adapter; each row's
 * top line is a display name and its bottom line is the last message's time and text. The name
 * starts as the conversation id and becomes a contact's name when InstanceMessageActivity.contacts
 * holds a matching phone number. For group chats it is then replaced by the group name when the
 * group is known. refresh only redraws, so callers change the list they passed to init and then
 * call it.
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravolio.kindergarten.protocol.parent.ProLinkmenList;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

/**
 * 会话列表：每行显示会话对象（联系人名字或手机号、群组名或群组id）和最后一条消息（时间、内容）
 */
public class EaseConversationList extends ListView {
    /**
     * Null until init runs. getItem requires init to have run first, while refresh simply does
     * nothing before then.
     */
    private ConversationAdapter adapter;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 列表直接使用传入的 List，调用方修改后 refresh()
     */
    public void init(List<EMConversation> conversationList) {
        adapter = new ConversationAdapter(conversationList);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class ConversationAdapter extends BaseAdapter {
        private final List<EMConversation> list;

        ConversationAdapter(List<EMConversation> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMConversation conversation = list.get(position);
            // 联系人（InstanceMessageActivity.contacts）里有这个手机号时显示其名字
            String name = conversation.getUserName();
            // Every contact is checked, so when several contacts share a number the last match
            // wins.
            for (ProLinkmenList.DataBean contact : InstanceMessageActivity.contacts) {
                if (name.equals(contact.getTel())) {
                    name = contact.getName();
                }
            }
            // 群聊显示群组名，没有这个群组时显示群组id
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                // Looks the group up by the conversation id, not by the name chosen above, so a
                // contact match never affects group rows.
                EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.getUserName());
                if (group != null) {
                    name = group.getGroupName();
                }
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
            EMMessage last = conversation.getLastMessage();
            String text = "";
            // With no last message the second line stays empty. A last message that is not text
            // shows only its time followed by two spaces.
            if (last != null) {
                text = DateFormat.format("MM-dd HH:mm", last.getMsgTime()) + "  ";
                if (last.getBody() instanceof EMTextMessageBody) {
                    text += ((EMTextMessageBody) last.getBody()).getMessage();
                }
            }
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(text);
            return convertView;
        }
    }
}
