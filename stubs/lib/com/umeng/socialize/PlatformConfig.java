// Stand-in for Umeng U-Share's PlatformConfig (the sharing service is not rebuilt here).
package com.umeng.socialize;

/**
 * Takes the WeChat app id and secret the Application registers; with no WeChat on this host,
 * nothing uses them.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
