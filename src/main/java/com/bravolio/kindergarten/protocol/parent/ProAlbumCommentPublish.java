/*
 * Builds a request that puts userid, albumid and content into paraMap with getFlag false. respType
 * points at an empty BaseResponse subclass, so the reply adds no fields of its own.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProAlbumCommentPublish extends BaseProtocol {
    public ProAlbumCommentPublish(String userid, String albumid, String content) {
        req.getFlag = false;
        req.paraMap.put("userid", userid);
        req.paraMap.put("albumid", albumid);
        req.paraMap.put("content", content);
        this.respType = ProAlbumCommentPublishResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/AlbumCommentPublish";
    }

    public static class ProAlbumCommentPublishResp extends BaseResponse {
    }

}
