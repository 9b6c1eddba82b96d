/*
 * Fetches one item by infoid with getFlag true. id, lasttime, title, picturepath and detail sit
 * directly on the reply class, next to BaseResponse's own fields.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProInfoDetail extends BaseProtocol {
    public ProInfoDetail(String infoid) {
        req.getFlag = true;
        req.paraMap.put("infoid", infoid);
        this.respType = ProInfoDetailResp.class;
        path = "https://www.kindergarten-api.example/bzb//parent/InfoDetail";
    }

    public static class ProInfoDetailResp extends BaseResponse {
       public int id;
        public long lasttime;
        public String title, picturepath, detail;

    }

}
