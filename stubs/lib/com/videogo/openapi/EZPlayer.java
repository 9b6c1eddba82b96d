// Stand-in for the EZVIZ EZOpenSDK's EZPlayer (the camera's video stream and its decoder are not rebuilt here).
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Plays the live stream of the camera it was made for on a surface. No video is decoded or drawn:
 * startRealPlay reports MSG_REALPLAY_PLAY_SUCCESS to the handler; stopping and releasing are
 * recorded, and a released player plays no more.
 */
public class EZPlayer {
    private Handler handler;
    private boolean playing;
    private boolean released;

    EZPlayer() {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Nothing is ever drawn on it. */
    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
    }

    public boolean startRealPlay() {
        if (released) {
            return false;
        }
        playing = true;
        if (handler != null) {
            handler.sendEmptyMessage(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS);
        }
        return true;
    }

    /** False when it was not playing. */
    public boolean stopRealPlay() {
        boolean wasPlaying = playing;
        playing = false;
        return wasPlaying;
    }

    public void release() {
        stopRealPlay();
        released = true;
        handler = null;
    }
}
