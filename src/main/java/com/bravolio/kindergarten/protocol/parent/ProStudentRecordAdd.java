/*
 * Builds a request that adds a growth record for a student. Title, content, image, studentid and
 * userid go into the parameter map with getFlag false, and the reply returns a userid.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

/**
 * 学生成长记录
 * 
 */
public class ProStudentRecordAdd extends BaseProtocol {

	public ProStudentRecordAdd(String title, String content, String image,
			String studentid, String userid) {
		req.getFlag = false;
		req.paraMap.put("title", title);
		req.paraMap.put("content", content);
		req.paraMap.put("image", image);
		req.paraMap.put("studentid", studentid);
		req.paraMap.put("userid", userid);

		respType = ProStudentRecordAddResp.class;
		path = "https://www.kindergarten-app.example/bzb//parent/StudentRecordAdd";
	}

	public static class ProStudentRecordAddResp extends BaseResponse {
		public String userid;
	}
}
