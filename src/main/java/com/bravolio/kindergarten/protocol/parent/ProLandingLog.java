/*
 * Sends a userid and an os string to the ckLogin path with getFlag true. The reply type declares
 * no fields of its own, so only BaseResponse data comes back.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProLandingLog extends BaseProtocol {
    public ProLandingLog(String userid, String os) {
        req.getFlag = true;
        req.paraMap.put("userid", userid);
        req.paraMap.put("os", os);
        this.respType = ProLandingLogResp.class;
        path = "https://www.kindergarten-api.example/bzb//public/ckLogin";
    }

    public static class ProLandingLogResp extends BaseResponse {
    }

}
