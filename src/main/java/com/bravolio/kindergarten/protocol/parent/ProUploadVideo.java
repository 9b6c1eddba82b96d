/*
 * Video upload reply: a status code plus two strings, the video location and its thumbnail
 * location, read through getters.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 视频上传的返回（mv/MvUpload）：url 视频，img_url 缩略图
 */
public class ProUploadVideo {

    private int code;
    private String url;
    private String img_url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }
}
