/*
 * Builds a paged request for the comments of one album from albumid and curpage, with getFlag
 * true. The reply holds a comments list of Comment items and a totalpages count.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProAlbumContentList extends BaseProtocol {
    public ProAlbumContentList(String albumid, String curpage) {
        req.getFlag = true;
        req.paraMap.put("albumid", albumid);
        req.paraMap.put("curpage", curpage);
        this.respType = ProAlbumContentListResp.class;
        path = "https://www.kindergarten-api.example/bzb//teacher/AlbumCommentList";
    }

    public static class ProAlbumContentListResp extends BaseResponse {
        public List<Comment> comments;
        public int totalpages;

    }

    public static class Comment {
        public int id;
        /**
         * lasttime is a long here, while Album entries in ProAlbumList keep lasttime as a String.
         */
        public long lasttime;

        public String logo, name, content;
    }

}
