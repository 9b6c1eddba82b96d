// Stand-in for Umeng U-Share's SHARE_MEDIA (the sharing service is not rebuilt here).
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to: WeChat chats and WeChat moments.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
