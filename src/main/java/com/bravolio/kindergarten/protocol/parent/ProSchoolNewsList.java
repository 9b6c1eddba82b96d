/*
 * Notice list reply: notices holds one NoticesBean per notice, and each bean returns its id,
 * title, picture path and lasttime unchanged through getters.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 通知公告列表（teacher/NoticeList）
 */
public class ProSchoolNewsList {

    private List<NoticesBean> notices;

    public List<NoticesBean> getNotices() {
        return notices;
    }

    public static class NoticesBean {

        private int id;
        private String title;
        private String picturepath;
        /**
         * A long rather than an int, so values beyond 2^31, such as millisecond timestamps, fit.
         */
        private long lasttime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicturepath() {
            return picturepath;
        }

        public long getLasttime() {
            return lasttime;
        }
    }
}
