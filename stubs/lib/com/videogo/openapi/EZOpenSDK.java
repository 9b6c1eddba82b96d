// Stand-in for the EZVIZ EZOpenSDK entry point (the camera cloud is not rebuilt here).
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Entry point of the camera SDK. Device lookups go to the camera cloud, which this stand-in lacks,
 * so they fail; so does playing (ERROR_NO_CLOUD).
 */
public class EZOpenSDK {
    /**
     * This stand-in's own code for "the camera cloud cannot be reached".
     */
    public static final int ERROR_NO_CLOUD = 99999;

    private static EZOpenSDK instance;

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

    /** The token only opens the camera cloud, which is not here. */
    public void setAccessToken(String accessToken) {
    }

    /**
     * Runs on a worker thread in the real SDK; here it fails at once.
     */
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        throw new BaseException("no camera cloud for device " + deviceSerial);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }
}
