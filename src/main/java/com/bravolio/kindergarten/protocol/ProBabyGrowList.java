/*
 * Bean for a child's growth-record list, filled by Gson through RetrofitService.getGrowListData.
 * data holds entries, and each entry has its own image URLs, the users who liked it (zanBean) and
 * its comments (rewBean). No field has an initial value, so a list the response leaves out is
 * null, and callers must check before iterating. An entry's flag and the nested beans' fields have
 * setters, so a parsed entry can be updated in place after a like or a comment.
 */
package com.bravolio.kindergarten.protocol;

import java.util.List;

/**
 * 成长动态列表（parent/growthList）
 */
public class ProBabyGrowList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * gid identifies the entry, and it is the int that deleteGrow, clickGood and
         * cancleClickGood in RetrofitService take.
         */
        private int gid;
        /**
         * age, month and day are three separate ints; nothing here combines them into one value.
         */
        private int age;
        private int month;
        private int day;
        private String name;
        private String content;
        private long time;
        private int flag;
        private int type;
        private String title;
        private List<UrlsBean> urls;
        private List<zanBean> zan;
        private List<rewBean> rew;

        public int getGid() {
            return gid;
        }

        public int getAge() {
            return age;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * flag is the only field of an entry that can be changed after parsing.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<UrlsBean> getUrls() {
            return urls;
        }

        public List<zanBean> getZan() {
            return zan;
        }

        public List<rewBean> getRew() {
            return rew;
        }

        public static class UrlsBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * 点赞的人
         */
        public static class zanBean {

            private String uname;
            /**
             * userid is a long here, while the request methods take user ids as strings, so a
             * comparison needs a conversion.
             */
            private long userid;

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public long getUserid() {
                return userid;
            }

            public void setUserid(long userid) {
                this.userid = userid;
            }
        }

        /**
         * 评论
         */
        public static class rewBean {

            /**
             * rid is the comment id that deleteDiscuss takes; setRid allows a new comment to hold
             * the rid that clickGood returns.
             */
            private int rid;
            private String uname;
            private String ctext;

            public int getRid() {
                return rid;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getCtext() {
                return ctext;
            }

            public void setCtext(String ctext) {
                this.ctext = ctext;
            }
        }
    }
}
