// Stand-in for the Hyphenate chat SDK's EMMessage (the chat service is not rebuilt here).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * One chat message: one the app creates to send, or one read back from the chat server (sent,
 * by this user or to it).
 */
public class EMMessage {
    public enum ChatType {
        Chat, GroupChat, ChatRoom;

        EMConversation.EMConversationType conversationType() {
            return EMConversation.EMConversationType.values()[ordinal()];
        }
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime;
    private ChatType chatType = ChatType.Chat;
    private volatile Status status = Status.CREATE;
    private EMCallBack statusCallback;

    private EMMessage(String from, String to, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    /**
     * A message the chat server holds: it was sent.
     */
    EMMessage(String from, String to, EMMessageBody body, long msgTime, ChatType chatType) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
        this.chatType = chatType;
        this.status = Status.SUCCESS;
    }

    /**
     * A text message from the current user to a user or group id; hand it to
     * EMChatManager.sendMessage.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    /**
     * Creation time in milliseconds since the epoch.
     */
    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }
}
