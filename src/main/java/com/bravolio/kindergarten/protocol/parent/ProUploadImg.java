/*
 * Image upload reply: a status code plus the url list of names returned for the uploaded files,
 * read through two getters.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 图片上传的返回（parent/ImageUpload/），每个文件一个文件名
 */
public class ProUploadImg {

    private int code;
    private List<String> url;

    public int getCode() {
        return code;
    }

    public List<String> getUrl() {
        return url;
    }
}
