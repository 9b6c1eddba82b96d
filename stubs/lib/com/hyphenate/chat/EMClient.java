// Stand-in for the Hyphenate chat SDK's EMClient (the chat service is not rebuilt here).
package com.hyphenate.chat;

import android.content.Context;

/**
 * Entry point of the chat SDK. This stand-in has no chat server: it keeps the conversations,
 * contacts and groups the app hands it in memory, and nobody is ever logged in.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Called once by the Application; with no chat server there is nothing to set up.
     */
    public void init(Context context, EMOptions options) {
    }

    /**
     * The logged-in chat user. Logging in needs the chat server, so this is always null here.
     */
    public String getCurrentUser() {
        return null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
