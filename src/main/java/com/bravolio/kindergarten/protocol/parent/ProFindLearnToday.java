/*
 * Bean for the paged today-learning list from getTodayLearn. Each DataEntity holds a title, a long
 * create_date, a brief, a cover and a link. There are no setters, so entries are read-only after
 * parsing, and data is null when absent.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 今天学什么（learntoday/FindLearnToday）
 */
public class ProFindLearnToday {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String title;
        private long create_date;
        private String brief;
        private String cover;
        private String link;

        public String getTitle() {
            return title;
        }

        public long getCreate_date() {
            return create_date;
        }

        public String getBrief() {
            return brief;
        }

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }
    }
}
