/*
 * Posts a comment on a video. userid, mvid boxed as an Integer and content go into the parameter
 * map with getFlag false, and the reply class is empty.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProVideoCommentPublish extends BaseProtocol {

    public ProVideoCommentPublish(String userid,int mvid, String content) {
        this.req.getFlag = false;
        this.req.paraMap.put("userid", userid);
        this.req.paraMap.put("mvid", Integer.valueOf(mvid));
        this.req.paraMap.put("content", content);

        this.respType = ProVideoCommentPublishResp.class;
        this.path = "https://www.kindergarten-app.example/bzb//mv/MvCommentPublish";

    }


    public static class ProVideoCommentPublishResp extends BaseProtocol.BaseResponse {

    }
}
