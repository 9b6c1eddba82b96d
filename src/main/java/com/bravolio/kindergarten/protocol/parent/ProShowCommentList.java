/*
 * Album comment reply: code is the status, comments holds the returned CommentsBean entries and
 * totalpages the number of pages the server reports, so a caller can tell when it has fetched the
 * last page.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 相册评论列表（teacher/AlbumCommentList），与 ProAlbumContentList 同一个接口；CommentsBean 即 ProAlbumContentList.Comment
 */
public class ProShowCommentList {

    private int code;
    private List<CommentsBean> comments;
    private int totalpages;

    public int getCode() {
        return code;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public int getTotalpages() {
        return totalpages;
    }

    /**
     * content 是客户端 URL 编码过的
     */
    public static class CommentsBean extends ProAlbumContentList.Comment {

        /**
         * These getters expose the fields inherited from ProAlbumContentList.Comment as they are,
         * without decoding content.
         */
        public String getName() {
            return name;
        }

        public long getLasttime() {
            return lasttime;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }
    }
}
