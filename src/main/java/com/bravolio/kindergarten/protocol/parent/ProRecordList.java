/*
 * Builds a request for records in an album, keyed by albumid and type with getFlag true. Although
 * the class sits in the parent package, its path points at a teacher endpoint.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

/**
 * 合影列表
 * 
 */
public class ProRecordList extends BaseProtocol {

	public ProRecordList(String albumid, String type) {
		req.getFlag = true;
		req.paraMap.put("albumid", albumid);
		req.paraMap.put("type", type);

		respType = ProRecordListResp.class;
		path = "https://www.kindergarten-app.example/bzb//teacher/recordList";
	}

	public static class ProRecordListResp extends BaseResponse {
		public List<RecordItem> data;
	}

	public static class RecordItem {
		public String id;
		public String name;
		/**
		 * flag is an int whose values are not interpreted anywhere in this class.
		 */
		public int flag;
	}
}
