/*
 * Album bean with two lists. images holds image paths, and user holds records with a name, a time,
 * a logo and the ints look, good and islook. Nothing in this class ties an image to a user entry,
 * so any pairing is up to the caller. No field can be changed after parsing, and absent numbers
 * read as 0.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 相册图片及上传者（teacher/ImageList），islook 为 1 表示已点赞
 */
public class ProImageList {

    private int code;
    private List<ImagesBean> images;
    private List<UserBean> user;

    public int getCode() {
        return code;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public static class ImagesBean {

        private String path;

        public String getPath() {
            return path;
        }
    }

    public static class UserBean {

        private String name;
        private long time;
        private int look;
        private int good;
        /**
         * Only 1 is described as liked, so 0 or any other value counts as not liked.
         */
        private int islook;
        private String logo;

        public String getName() {
            return name;
        }

        public long getTime() {
            return time;
        }

        public int getLook() {
            return look;
        }

        public int getGood() {
            return good;
        }

        public int getIslook() {
            return islook;
        }

        public String getLogo() {
            return logo;
        }
    }
}
