/*
 * Response holder for the article list: news is filled from the parsed reply and read through
 * getNews, and each NewsEntity exposes the fields it inherits from ProInfoList.InfoItem through
 * plain getters, unchanged.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 文章列表（parent/InfosList），与 ProInfoList 同一个接口；NewsEntity 即 ProInfoList.InfoItem
 */
public class ProInformation {

    private List<NewsEntity> news;

    public List<NewsEntity> getNews() {
        return news;
    }

    public static class NewsEntity extends ProInfoList.InfoItem {

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public long getLasttime() {
            return lasttime;
        }
    }
}
