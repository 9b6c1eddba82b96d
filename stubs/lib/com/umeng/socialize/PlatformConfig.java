// Stand-in for Umeng U-Share's PlatformConfig (the sharing service is not rebuilt here).
package com.umeng.socialize;

/**
 * Holds the WeChat app id and secret the Application registers.
 */
public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }
}
