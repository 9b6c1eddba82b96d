/*
 * Requests one growth record by recordid with getFlag true. The reply's id is an int, whereas the
 * RecordInfo entries in ProStudentRecordList carry id as a String.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

/**
 * 成长记录资料
 * 
 */
public class ProStudentRecordDetail extends BaseProtocol {
	public ProStudentRecordDetail(String recordid) {
		req.getFlag = true;
		req.paraMap.put("recordid", recordid);

		respType = ProStudentRecordDetailResp.class;
		path = "https://www.kindergarten-app.example/bzb//parent/StudentRecordDetial";
	}

	public static class ProStudentRecordDetailResp extends BaseResponse {
		public int id;
		public String title;
		public String content;
		public String image;
	}
}
