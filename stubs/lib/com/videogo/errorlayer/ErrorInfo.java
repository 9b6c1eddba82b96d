// Stand-in for the EZVIZ EZOpenSDK's ErrorInfo (the camera cloud is not rebuilt here).
package com.videogo.errorlayer;

/**
 * Why a play attempt failed; the obj of a MSG_REALPLAY_PLAY_FAIL message.
 */
public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
