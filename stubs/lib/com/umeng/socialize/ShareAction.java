// Stand-in for Umeng U-Share's ShareAction (the sharing service is not rebuilt here).
package com.umeng.socialize;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects what to share and where. The platform's app (WeChat) is not rebuilt: open() keeps the
 * share in UMShareAPI, as what would be sent, and reports it done to the callback.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private UMWeb web;
    private UMImage image;
    private SHARE_MEDIA platform;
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

    public ShareAction withMedia(UMImage image) {
        this.image = image;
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
     * Offers the display list's platforms and sends to the first one; a share with no url and no
     * text has nothing to send and fails.
     */
    public void open() {
        platform = displayList.length > 0 ? displayList[0] : null;
        UMShareAPI.get(activity).setLastShare(this);
        if (callback == null) {
            return;
        }
        if ((web == null || TextUtils.isEmpty(web.getUrl())) && TextUtils.isEmpty(text)) {
            callback.onError(platform, new Throwable("nothing to share"));
        } else {
            callback.onResult(platform);
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public UMWeb getWeb() {
        return web;
    }

    public UMImage getImage() {
        return image;
    }
}
