/*
 * Asks to remove the video given by mvid for a userid, sending both with getFlag false. The reply
 * adds nothing to BaseResponse.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProBabyDiaryVideoDel extends BaseProtocol {


    public ProBabyDiaryVideoDel(String userid, String mvid) {
        req.getFlag = false;
        req.paraMap.put("userid", userid);
        req.paraMap.put("mvid", mvid);
        this.respType = ProBabyDiaryVideoDelResp.class;
        path = "https://www.kindergarten-api.example/bzb//mv/MvDelete";
    }

    public static class ProBabyDiaryVideoDelResp extends BaseResponse {


    }

}
