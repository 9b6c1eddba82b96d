/*
 * Pages through the comments of one video, given by mvid, with getFlag true. curpage and mvid are
 * ints boxed into paraMap, and the reply carries comments and totalpages.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProIssueList extends BaseProtocol {
    public ProIssueList(int curpage, int mvid) {
        req.getFlag = true;
        req.paraMap.put("curpage", curpage);
        req.paraMap.put("mvid", mvid);
        this.respType = ProIssueListResp.class;
        path = "https://www.kindergarten-api.example/bzb//mv/MvCommentList";
    }

    public static class ProIssueListResp extends BaseResponse {
        public int totalpages;
        public List<Comment> comments;

    }

    public static class Comment {
        public String id;
        /**
         * lasttime is a boxed Long, so it can be null, unlike the primitive long used in the other
         * comment types.
         */
        public Long lasttime;
        public String content, logo, name;


    }

}
