/*
 * Requests the albums of a classid for a date with getFlag true. The reply is a list of DayAlbums,
 * each grouping Album entries under a date and a week string, plus a nextdate string.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProAlbumList extends BaseProtocol {
    public ProAlbumList(String date, String classid) {
        req.getFlag = true;
        req.paraMap.put("classid", classid);
        req.paraMap.put("date", date);
        this.respType = ProAlbumListResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/AlbumList";
    }

    public static class ProAlbumListResp extends BaseResponse {
        public List<DayAlbums> data;
        /**
         * nextdate is a String, the same type the constructor takes for date.
         */
        public String nextdate;

    }

    public static class DayAlbums {
        public List<Album> albums;
        public String date;
        public String week;
    }

    public static class Album {
        public int id;
        /**
         * Every field but id is a String, count and upCount included, so numeric use needs parsing
         * by the caller.
         */
        public String name, lasttime, picturePath, memo, count, upCount;
    }

}
