// Stand-in for the Hyphenate chat SDK's EMChatManager (the chat service is not rebuilt here).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's conversations, keyed by the peer's user name or the group id, as the chat
 * server holds them: getAllConversations and getConversation read them back from it (blocking),
 * sendMessage stores a message there on a thread of its own, deleteConversation removes one there.
 * A conversation opened here stays, empty, until a message is sent in it.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());

    EMChatManager() {
    }

    /**
     * The live map, brought up to date with the server (left as it is when the server can't be
     * read); iterate it while holding its lock.
     */
    public Map<String, EMConversation> getAllConversations() {
        read(null);
        return conversations;
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        read(username);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(username, type);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    /**
     * Removes the conversation here and, for this user, on the server, with its messages whatever
     * deleteMessages says. Returns whether the server removed it.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        try {
            EMClient.getInstance().post("delete", "with", username);
        } catch (HyphenateException e) {
            e.printStackTrace();
            return false;
        }
        conversations.remove(username);
        return true;
    }

    /**
     * Adds the message to the conversation with its receiver, then stores it on the server; its
     * status ends SUCCESS or FAIL, and its status callback hears which.
     */
    public void sendMessage(final EMMessage message) {
        EMConversation conversation;
        synchronized (conversations) {
            conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new EMConversation(message.getTo(), message.getChatType().conversationType());
                conversations.put(message.getTo(), conversation);
            }
        }
        conversation.appendMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        new Thread() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                try {
                    EMClient.getInstance().post("send", "to", message.getTo(), "chatType", message.getChatType().name(),
                            "content", ((EMTextMessageBody) message.getBody()).getMessage());
                    message.setStatus(EMMessage.Status.SUCCESS);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (HyphenateException e) {
                    message.setStatus(EMMessage.Status.FAIL);
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        }.start();
    }

    /**
     * Ends the session's conversations (a new login reads its own).
     */
    void clear() {
        conversations.clear();
    }

    /**
     * Puts the server's conversations (only the one with that id, if given) in the map, each with
     * the messages the server holds, oldest first.
     */
    private void read(String with) {
        JSONArray list;
        try {
            list = EMClient.getInstance().post("conversations", "with", with).optJSONArray("conversations");
        } catch (HyphenateException e) {
            e.printStackTrace();
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.optJSONObject(i);
            JSONArray m = c.optJSONArray("messages");
            List<EMMessage> messages = new ArrayList<EMMessage>();
            for (int j = 0; j < m.length(); j++) {
                JSONObject o = m.optJSONObject(j);
                messages.add(new EMMessage(o.optString("from"), o.optString("to"), new EMTextMessageBody(o.optString("content")),
                        o.optLong("time"), EMMessage.ChatType.valueOf(o.optString("chatType"))));
            }
            synchronized (conversations) {
                EMConversation conversation = conversations.get(c.optString("id"));
                if (conversation == null) {
                    conversation = new EMConversation(c.optString("id"), messages.get(0).getChatType().conversationType());
                    conversations.put(c.optString("id"), conversation);
                }
                conversation.setMessages(messages);
            }
        }
    }
}
