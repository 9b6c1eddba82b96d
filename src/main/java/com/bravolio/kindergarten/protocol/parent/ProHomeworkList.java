/*
 * Pages through the homework of a classid with curpage and getFlag true. The reply holds a
 * homeworks list and a totalpages count, and Homework has the same fields as Course in
 * ProCoursekList.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProHomeworkList extends BaseProtocol {
    public ProHomeworkList(String classid, String curpage) {
        req.getFlag = true;
        req.paraMap.put("classid", classid);
        req.paraMap.put("curpage", curpage);
        this.respType = ProHomeworkListResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/HomeworkList";
    }

    public static class ProHomeworkListResp extends BaseResponse {
        public List<Homework> homeworks;
        public int totalpages;

    }

    public static class Homework {
        public int id;
        /**
         * lasttime is kept as a long number, not a formatted String.
         */
        public long lasttime;
        public String username, title, detail;

    }

}
