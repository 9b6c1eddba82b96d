/*
 * Fetches one notice by noticeid with getFlag true. id, lasttime, username, title, picturepath and
 * detail are declared directly on the reply class, next to whatever BaseResponse holds.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProNoticeDetail extends BaseProtocol {
    public ProNoticeDetail(String noticeid) {
        req.getFlag = true;
        req.paraMap.put("noticeid", noticeid);
        this.respType = ProNoticeDetailResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/NoticeDetail";
    }


    public static class ProNoticeDetailResp extends BaseResponse {
       public int id;
        public long lasttime;
        public String username, title, picturepath, detail;

    }

}
