/*
 * Inherits all its WeChat callback handling from WXCallbackActivity unchanged.
 */
package com.bravolio.kindergarten.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
  
  
  
  
}
