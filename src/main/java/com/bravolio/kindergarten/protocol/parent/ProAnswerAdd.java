/*
 * Sends content as an answer to a questionid on behalf of a userid. All three go into paraMap with
 * getFlag false, and the reply type adds no fields to BaseResponse.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProAnswerAdd extends BaseProtocol {
    public ProAnswerAdd(String questionid,  String content, String userid) {
        req.getFlag = false;
        req.paraMap.put("questionid", questionid);
        req.paraMap.put("content", content);
        req.paraMap.put("userid",userid);
        this.respType = ProAnswerAddResp.class;
        path = "https://www.kindergarten-api.example/bzb//parent/AnswerAdd";
    }

    public static class ProAnswerAddResp extends BaseResponse {
    }

}
