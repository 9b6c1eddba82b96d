/*
 * Fetches one homework item with getFlag true, sending the id under the key homworkid. The reply
 * adds a detail String to BaseResponse.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProHomeworkDetail extends BaseProtocol {
    public ProHomeworkDetail(String homworkid) {
        req.getFlag = true;
        req.paraMap.put("homworkid", homworkid);
        this.respType = ProHomeworkDetailResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/HomeworkDetail";
    }


    public static class ProHomeworkDetailResp extends BaseResponse {
        public String detail;//作业内容

    }

}
