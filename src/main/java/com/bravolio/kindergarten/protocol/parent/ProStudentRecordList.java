/*
 * Requests one page of a student's growth records, sending studentid and curpage as strings with
 * getFlag true. The reply gives an int totalpages and a record list of RecordInfo entries.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

/**
 * 成长记录列表
 * 
 */
public class ProStudentRecordList extends BaseProtocol {

	public ProStudentRecordList(String studentid, String curpage) {
		req.getFlag = true;
		req.paraMap.put("studentid", studentid);
		req.paraMap.put("curpage", curpage);

		respType = ProStudentRecordListResp.class;
		path = "https://www.kindergarten-app.example/bzb//parent/StudentRecordList";
	}

	public static class ProStudentRecordListResp extends BaseResponse {
		public int totalpages;
		public List<RecordInfo> record;
	}

	public static class RecordInfo {
		public String id;
		public String title;
		public String content;
		public String image;
		public long time;
		/**
		 * years, months and days are separate ints read from the reply, and nothing here derives
		 * them from time.
		 */
		public int years; 
		public int months;
		public int days;
 	}
}
