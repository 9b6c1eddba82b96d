// Stand-in for the Hyphenate chat SDK's EMError codes (the chat service is not rebuilt here).
package com.hyphenate;

/**
 * Error codes handed to EMCallBack.onError and HyphenateException.
 */
public class EMError {
    /**
     * The chat server cannot be reached. This stand-in has no server, so every call that needs
     * one ends with this code.
     */
    public static final int SERVER_NOT_REACHABLE = 300;
}
