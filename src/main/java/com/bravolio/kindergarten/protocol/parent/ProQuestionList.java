/*
 * Requests one page of questions, with curpage passed as a string and getFlag true. The reply
 * holds totalpages and a list of QuestionInfo rows.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

/**
 * 咨询列表
 *
 */
public class ProQuestionList extends BaseProtocol {
	public ProQuestionList(String curpage) {
		req.getFlag = true;
		req.paraMap.put("curpage", curpage);

		respType = ProQuestionListResp.class;
		path = "https://www.kindergarten-app.example/bzb//parent/QuestionList";
	}

	public static class ProQuestionListResp extends BaseResponse {
		/**
		 * totalpages is a String here, unlike the int used by the video and growth-record lists.
		 */
		public String totalpages;
		public List<QuestionInfo> questions;
		
	}

	public static class QuestionInfo {
		public String id;
		public String title;
		public String phone;
		public long lasttime;
	}
}
