/*
 * Sends userid, oldpassword and newpassword with getFlag false to the PhoneValidate path. The
 * reply adds a single userid String to BaseResponse.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

public class ProPhoneValidate extends BaseProtocol {
	public ProPhoneValidate( String userid, String oldpassword, String newpassword) {
		req.getFlag = false;
		req.paraMap.put("userid", userid);
		req.paraMap.put("oldpassword",oldpassword);
		req.paraMap.put("newpassword", newpassword);
		this.respType = ProPhoneValidateResp.class;
		path = "https://www.kindergarten-api.example/bzb//parent/PhoneValidate";
	}

	public static class ProPhoneValidateResp extends BaseResponse {

		/**
		 * Filled from the reply; it is separate from the userid the constructor sends.
		 */
		public String userid;
	}

}
