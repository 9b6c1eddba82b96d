/*
 * Builds a request deleting one growth record, identified by both recordid and studentid. getFlag
 * is false and the reply class is empty.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

/**
 * 成长记录删除
 * 
 */
public class ProStudentRecordDel extends BaseProtocol {
	public ProStudentRecordDel(String recordid, String studentid) {
		req.getFlag = false;
		req.paraMap.put("recordid", recordid);
		req.paraMap.put("studentid", studentid);

		respType = ProStudentRecordDelResp.class;
		path = "https://www.kindergarten-app.example/bzb//parent/StudentRecordDel";
	}

	public static class ProStudentRecordDelResp extends BaseResponse {

	}
}
