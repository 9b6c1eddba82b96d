/*
 * Publishes a video record for a userid, sending title, detail, the video and image URLs, a type
 * and a typeid. getFlag is true here, unlike the delete request in ProBabyDiaryVideoDel.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProBabyDiaryVideoUpLoad extends BaseProtocol {


    public ProBabyDiaryVideoUpLoad(String userid, String title, String detail, String mv_url, String img_url, int type, String typeid) {
        req.getFlag = true;
        req.paraMap.put("userid", userid);
        req.paraMap.put("title", title);
        req.paraMap.put("detail", detail);
        req.paraMap.put("mv_url", mv_url);
        req.paraMap.put("img_url", img_url);
        // type is an int, so paraMap must accept non-String values; the int is boxed to an Integer
        // when stored.
        req.paraMap.put("type", type);
        req.paraMap.put("typeid", typeid);
        this.respType = ProBabyDiaryVideoUpLoadResp.class;
        path = "https://www.kindergarten-api.example/bzb//mv/MvPublish";
    }

    public static class ProBabyDiaryVideoUpLoadResp extends BaseResponse {
    }

}
