/*
 * Builds a request with getFlag true and no parameters. The parameter map is left empty, and the
 * reply carries an accessToken string.
 */
package com.bravolio.kindergarten.protocol.parent.monitoring;

import com.bravolio.kindergarten.network.BaseProtocol;

/**
 * token
 *
 */
public class ProMonitoringToken extends BaseProtocol {
	public ProMonitoringToken(){
		req.getFlag = true;

		respType = ProMonitoringTokenResp.class;
		path = "https://www.kindergarten-app.example/bzb/camera/getAccessToken";
	}

	public static class ProMonitoringTokenResp extends BaseResponse{
		public String accessToken;
	}
}
