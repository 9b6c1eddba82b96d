/*
 * Builds a look request for the video mvid, which is boxed as an Integer and sent with userid and
 * getFlag true. The reply class is empty.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProVideoLook extends BaseProtocol {

    public ProVideoLook(int mvid,String userid) {
        this.req.getFlag = true;
        this.req.paraMap.put("mvid", Integer.valueOf(mvid));
        this.req.paraMap.put("userid", userid);

        this.respType = ProVideoLookResp.class;
        this.path = "https://www.kindergarten-app.example/bzb//mv/MvLook";
    }


    public static class ProVideoLookResp extends BaseProtocol.BaseResponse {

    }
}
