// Stand-in for EaseUI's EaseConstant (the chat UI kit of the chat service, not rebuilt here).
package com.hyphenate.easeui;

/**
 * Keys and values of the extras that open a chat screen; the app's Constant extends it.
 */
public class EaseConstant {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
}
