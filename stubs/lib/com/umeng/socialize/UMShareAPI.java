// Stand-in for Umeng U-Share's UMShareAPI (the sharing service is not rebuilt here).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The share service. It keeps the last share the app made; no platform app is installed on this
 * host, so no share is ever pending a result.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    private ShareAction lastShare;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Hands a platform app's result on to the share waiting for it; none ever waits here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The last share started with ShareAction.open, or null.
     */
    public ShareAction getLastShare() {
        return lastShare;
    }

    void setLastShare(ShareAction share) {
        lastShare = share;
    }
}
