/*
 * Sends albumid, userid and type as parameters with getFlag true. The reply declares nothing
 * beyond BaseResponse, so callers can only read what the base response carries.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProAlbumLook extends BaseProtocol {
    public ProAlbumLook(String albumid, String userid, String type) {
        req.getFlag = true;
        req.paraMap.put("albumid", albumid);
        req.paraMap.put("userid", userid);
        req.paraMap.put("type", type);
        this.respType = ProAlbumLookResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/AlbumLook";
    }

    public static class ProAlbumLookResp extends BaseResponse {
    }

}
