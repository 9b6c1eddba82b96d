/*
 * Bean returned by getNewMessageNotice: a status code plus a list of notices that carry only a
 * title; the list is null when absent, not empty.
 */
package com.bravolio.kindergarten.protocol;

import java.util.List;

/**
 * 最新消息（teacher/NewMessage）
 */
public class ProNewMessageNotice {

    private int code;
    private List<NoticeBean> notice;

    public int getCode() {
        return code;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public static class NoticeBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
