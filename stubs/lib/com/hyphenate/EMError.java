// Stand-in for the Hyphenate chat SDK's EMError codes (the chat service is not rebuilt here).
package com.hyphenate;

/**
 * Error codes handed to EMCallBack.onError and HyphenateException. A refusal of the chat server
 * carries the code of its reply instead (201 not logged in, 202 wrong user name or password).
 */
public class EMError {
    /**
     * The chat server cannot be reached, or its reply cannot be read.
     */
    public static final int SERVER_NOT_REACHABLE = 300;
}
