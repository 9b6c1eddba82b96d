/*
 * Requests the month list for one classid with getFlag true. Each MonthInfo in the reply's data
 * list keeps time, classid, m and y as Strings, with only id numeric.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProAlbumMonth extends BaseProtocol {
    public ProAlbumMonth(String classid) {
        req.getFlag = true;
        req.paraMap.put("classid", classid);
        this.respType = ProAlbumMonthResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/AlbumMonth";
    }

    public static class ProAlbumMonthResp extends BaseResponse {
        public List<MonthInfo> data;
    }

    public static class MonthInfo {
        public int id;
        public String time, classid,
                m, y;

    }

}
