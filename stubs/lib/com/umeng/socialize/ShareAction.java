// Stand-in for Umeng U-Share's ShareAction (the sharing service is not rebuilt here).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects what to share and where. Sharing needs the platform's app (WeChat), which this host
 * lacks: open() keeps the share in UMShareAPI and reports an error to the callback.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** The image is not kept: no platform app ever receives it. */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Offers the display list's platforms; with no platform app installed, the first one fails.
     */
    public void open() {
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        UMShareAPI.get(activity).setLastShare(this);
        if (callback != null) {
            callback.onError(platform, new Throwable("no app for " + platform + " is installed"));
        }
    }

    public String getText() {
        return text;
    }

    public UMWeb getWeb() {
        return web;
    }
}
