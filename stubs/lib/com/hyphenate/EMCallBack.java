// Stand-in for the Hyphenate chat SDK's EMCallBack (the chat service is not rebuilt here).
package com.hyphenate;

/**
 * Reports the end of an SDK call that runs against the chat server.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
