/*
 * Requests the albums of a classid for a date with getFlag true. The reply reads into DayGroup
 * entries, and each pairs a date string with a list of Album entries.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProAlbumMonthList extends BaseProtocol {
    public ProAlbumMonthList(String classid, String date) {
        req.getFlag = true;
        req.paraMap.put("classid", classid);
        req.paraMap.put("date", date);
        this.respType = ProAlbumMonthListResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/AlbumMonthList";
    }

    public static class ProAlbumMonthListResp extends BaseResponse {
        public List<DayGroup> data;

    }

    public static class DayGroup {
        public String date;
        public List<Album> list;

    }

    /**
     * This Album is a separate type from ProAlbumList.Album even though the fields match, so Java
     * will not pass one where the other is expected.
     */
    public static class Album {
        public int id;
        public String name, lasttime, picturePath, memo, count, upCount;

    }

}
