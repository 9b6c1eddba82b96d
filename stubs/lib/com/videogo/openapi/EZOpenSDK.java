// Stand-in for the EZVIZ EZOpenSDK entry point (the camera cloud is not rebuilt here).
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Entry point of the camera SDK. The camera cloud is not here: once an access token is set, a
 * device lookup answers for the serial it is given (an online device with one camera of that
 * serial); without a token it fails.
 */
public class EZOpenSDK {
    private static EZOpenSDK instance;

    private volatile String accessToken;

    private EZOpenSDK() {
    }

    /**
     * Called once by the Application before getInstance.
     */
    public static synchronized boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK();
        return true;
    }

    /**
     * The instance made by initLib, or null before it.
     */
    public static synchronized EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Runs on a worker thread, as the real SDK's network call must.
     */
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new BaseException("no access token for device " + deviceSerial);
        }
        return new EZDeviceInfo(deviceSerial, new EZCameraInfo(deviceSerial, 1));
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }
}
