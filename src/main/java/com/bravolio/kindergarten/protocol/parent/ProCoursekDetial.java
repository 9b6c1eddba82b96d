/*
 * Fetches one course by courseid with getFlag true. The reply carries the course body as a single
 * detail String on top of BaseResponse.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProCoursekDetial extends BaseProtocol {
    public ProCoursekDetial(String courseid) {
        req.getFlag = true;
        req.paraMap.put("courseid", courseid);
        this.respType = ProCoursekDetialResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/CoursekDetial";
    }


    public static class ProCoursekDetialResp extends BaseResponse {
        public String detail;//课程内容

    }

}
