/*
 * Builds a question-submission request: title, content and userid go into the inherited parameter
 * map, getFlag is left false, and an empty reply class and path are set.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProQuestionAdd extends BaseProtocol{
	public ProQuestionAdd(String title, String content, String userid){
		req.getFlag = false;
		req.paraMap.put("title", title);
		req.paraMap.put("content",  content);
		req.paraMap.put("userid", userid);

		respType = ProQuestionAddResp.class;
		path = "https://www.kindergarten-app.example/bzb//parent/QuestionAdd";
	}

	public static class ProQuestionAddResp extends BaseResponse{
	}
}
