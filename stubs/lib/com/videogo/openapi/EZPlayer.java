// Stand-in for the EZVIZ EZOpenSDK's EZPlayer (the camera cloud and its video stream are not rebuilt here).
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

/**
 * Plays one camera's live stream on a surface. The stream comes from the camera cloud, which this
 * stand-in lacks: startRealPlay reports MSG_REALPLAY_PLAY_FAIL to the handler and draws nothing.
 */
public class EZPlayer {
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Nothing is ever drawn on it. */
    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
    }

    public boolean startRealPlay() {
        if (handler != null) {
            handler.obtainMessage(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL,
                    new ErrorInfo(EZOpenSDK.ERROR_NO_CLOUD, "no camera cloud for " + deviceSerial + "/" + cameraNo)).sendToTarget();
        }
        return true;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public void release() {
        handler = null;
    }
}
