/*
 * Builds a cancel request for the video mvid, which is boxed as an Integer and sent with userid
 * and getFlag true. The reply class is empty.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProVideoCancel extends BaseProtocol {

    public ProVideoCancel(int mvid,String userid) {
        this.req.getFlag = true;
        this.req.paraMap.put("mvid", Integer.valueOf(mvid));
        this.req.paraMap.put("userid", userid);

        this.respType = ProVideoMvCancelResp.class;
        this.path = "https://www.kindergarten-app.example/bzb//mv/MvCancel";
    }


    public static class ProVideoMvCancelResp extends BaseProtocol.BaseResponse {

    }
}
