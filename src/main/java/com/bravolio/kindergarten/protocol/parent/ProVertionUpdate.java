/*
 * Asks for version information for the given apptype with getFlag true. The reply holds an int
 * vertion, a path string and content, and its path field is separate from the request path set in
 * the constructor.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

/**
 * 检查版本号
 */
public class ProVertionUpdate extends BaseProtocol{
	public ProVertionUpdate(String apptype){
		req.getFlag = true;
		req.paraMap.put("apptype", apptype);

		respType = ProVertionUpdateResp.class;
		path = "https://www.kindergarten-app.example/bzb//public/VertionUpdate";
	}

	public static class ProVertionUpdateResp extends BaseResponse{
		public int vertion; 
		public String path; 
		public String content; 
	}
}
