// Stand-in for Umeng U-Share's WXCallbackActivity (the sharing service and WeChat are not rebuilt here).
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat opens to return a share's result. No WeChat runs on this host, so there is
 * never a result to hand on: it closes at once.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
