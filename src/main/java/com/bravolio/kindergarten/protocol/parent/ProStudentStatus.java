package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

/**
 * 签到签退状态
 * 
         时间戳 上午签到 string、时间戳 上午签退 string、时间戳 下午签到 string、时间戳 下午签退 string、签到 String、签退时间
         （时间戳 string）、请假天数string 补签到时间、string 补签退时间、String请假原因、string 为3的项只
         有签退有值，其他为0。
         state：1　上午签到，2　上午签退，3　下午签到，4　下午签退，5　签到，6　签退，7　缺勤，8　未签到，9　未签退
         
 */
public class ProStudentStatus extends BaseProtocol {
	public ProStudentStatus(String studentid, String date) {
		req.getFlag = true;
		req.paraMap.put("studentid", studentid);
		req.paraMap.put("date", date);

		respType = ProStudentStatusResp.class;
		path = "https://www.kindergarten-app.example/bzb//kaoqin/StudentStatus";
	}

	public static class ProStudentStatusResp extends BaseResponse {
		 
		/**
		 * The reply fields arrive as longs, so any that are absent read as 0.
		 */
		public long time1;
		public long time2;
		public long time3;
		public long time4;
		public long time5;
		public long time6;
		public long time7;
		public long time8;
		public String date; //2017-01-20
		/**
		 * state is a String, so compare it with "1" through "9" rather than with ints.
		 */
		public String state; 
		public String reason; 
		public String time; 
	}
}
