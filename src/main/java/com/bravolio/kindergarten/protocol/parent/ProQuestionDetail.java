/*
 * Builds a request for one question by its questionid, with getFlag true. The reply class carries
 * the question's id, title, content and a long lasttime.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

/**
 * 问题详情
 *
 */
public class ProQuestionDetail extends BaseProtocol{
	public ProQuestionDetail(String questionid){
		req.getFlag = true;
		req.paraMap.put("questionid", questionid);

		respType = ProQuestionDetailResp.class;
		path = "https://www.kindergarten-app.example/bzb//parent/QuestionDetail";
	}

	public static class ProQuestionDetailResp extends BaseResponse{
		public String id;
		public String title;
		public String content;
		public long lasttime;
	}
}
