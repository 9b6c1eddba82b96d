// Stand-in for the Hyphenate chat SDK's EMChatManager (the chat service is not rebuilt here).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the conversations in memory, keyed by the peer's user name or group id. Sent messages are
 * stored in their conversation; delivering them needs the chat server, so they end as FAIL.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());

    EMChatManager() {
    }

    /**
     * The live map; iterate it while holding its lock.
     */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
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
     * Removes the conversation; its messages go with it whatever deleteMessages says, as the
     * stand-in keeps them nowhere else. Returns whether it existed.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations.remove(username) != null;
    }

    /**
     * Stores the message in the conversation with its receiver, then reports the failed delivery
     * through the message's status callback.
     */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), message.getChatType().conversationType(), true).appendMessage(message);
        message.setStatus(EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onError(EMError.SERVER_NOT_REACHABLE, "no chat server");
        }
    }
}
