/*
 * Pages through the courses of a classid with curpage and getFlag true. The reply holds a courses
 * list of Course entries and a totalpages count.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProCoursekList extends BaseProtocol {
    public ProCoursekList(String classid, String curpage) {
        req.getFlag = true;
        req.paraMap.put("classid", classid);
        req.paraMap.put("curpage", curpage);
        this.respType = ProCoursekListResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/CoursekList";
    }

    public static class ProCoursekListResp extends BaseResponse {
        public List<Course> courses;
        public int totalpages;

    }

    /**
     * Each Course already has a detail field, while ProCoursekDetial fetches the detail of a
     * single course by its id.
     */
    public static class Course {
        public int id;
        public long lasttime;
        public String username, title, detail;

    }

}
