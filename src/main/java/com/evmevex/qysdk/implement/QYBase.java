/*
 * Shared base holding a native handle and a Handler bound to the Looper of the thread that calls
 * Init.
 */
package com.evmevex.qysdk.implement;

import android.os.Handler;

public class QYBase {
    protected long _jniOjbect = 0;
    protected Handler uiHandler;

    protected void Init() {
        uiHandler = new Handler();
    }

    protected void Release() {
    }

}
