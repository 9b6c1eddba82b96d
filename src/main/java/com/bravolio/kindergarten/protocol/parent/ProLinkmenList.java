/*
 * Contact list reply: code carries the result status and data holds one DataBean per contact, each
 * giving phone number, display name and logo through getters; nothing here checks or transforms
 * the values.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 联系人（parent/friends），tel 也是聊天账号
 */
public class ProLinkmenList {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String tel;
        private String name;
        private String logo;

        public String getTel() {
            return tel;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
