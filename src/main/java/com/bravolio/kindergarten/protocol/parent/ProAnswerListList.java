/*
 * Pages through entries for one questionid with curpage and getFlag true. The reply holds a
 * questions list of QuestionInfo and a totalpages count.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProAnswerListList extends BaseProtocol {
    public ProAnswerListList(String questionid, String curpage) {
        req.getFlag = true;
        req.paraMap.put("questionid", questionid);
        req.paraMap.put("curpage", curpage);
        this.respType = ProAnswerListListResp.class;
        path = "https://www.kindergarten-api.example/bzb//parent/AnswerListList";
    }

    public static class ProAnswerListListResp extends BaseResponse {
        public List<QuestionInfo> questions;
        public int totalpages;

    }

    public static class QuestionInfo {
        /**
         * id is a String here, while most item classes in this package use int ids; lasttime is a
         * long.
         */
        public String id, content;
        public long lasttime;

    }

}
