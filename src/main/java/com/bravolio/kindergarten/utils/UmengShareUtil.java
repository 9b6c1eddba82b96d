/*
 * Opens the Umeng share board limited to WeChat friends and Moments, either for a web-page card or
 * for an image with text. Every outcome goes to one static listener that shows a toast. The cast
 * to Activity throws ClassCastException for any other Context.
 */
package com.bravolio.kindergarten.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享到微信好友、朋友圈，并提示分享结果；ctx 须为当前 Activity
 */
public class UmengShareUtil {

    /**
     * One shared listener with no per-call state; onStart does nothing, so the only feedback is
     * the final toast.
     */
    private static final UMShareListener sShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * 分享网页 targetUrl（标题、描述、缩略图；imageUrl 为 null 时不带缩略图）
     */
    public static void shareUrl(Context ctx, String title, String text, String imageUrl, String targetUrl) {
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setDescription(text);
        if (imageUrl != null) {
            web.setThumb(new UMImage(ctx, imageUrl));
        }
        new ShareAction((Activity) ctx)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(sShareListener)
                .open();
    }

    /**
     * 分享 imageUrl 这张图片，附带标题和文字
     */
    public static void share(Context ctx, String title, String text, String imageUrl, String url) {
        // title and text are joined with a single space into the message, so a null text shows up
        // as the word "null".
        new ShareAction((Activity) ctx)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(title + " " + text)
                .withMedia(new UMImage(ctx, imageUrl))
                .setCallback(sShareListener)
                .open();
    }
}
