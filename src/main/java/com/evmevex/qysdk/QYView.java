/*
 * Declares a view handle that is bound to a SurfaceHolder for drawing, opens its connection
 * through StartConnect, and is then controlled for audio, talk, video, replay seeking, PTZ,
 * snapshots and recording. Asynchronous controls report an int result through one-method
 * callbacks, while quick queries and toggles return their result directly.
 */
package com.evmevex.qysdk;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

public interface QYView {

    /**
     * PTZ action codes 0 to 16, passed as the int action of CtrlPTZ together with a separate speed
     * value.
     */
    public static final int ACTION_ZOOM_IN 		= 0;
    public static final int ACTION_ZOOM_OUT 	= 1;
    public static final int ACTION_IRIS_IN  	= 2;
    public static final int ACTION_IRIS_OUT 	= 3;
    public static final int ACTION_FOCUS_NEAR   = 4;
    public static final int ACTION_FOCUS_FAR    = 5;
    public static final int ACTION_MOVE_UP      = 6;
    public static final int ACTION_MOVE_DOWN    = 7;
    public static final int ACTION_MOVE_LEFT    = 8;
    public static final int ACTION_MOVE_RIGHT   = 9;
    public static final int ACTION_MOVE_LEFTUP  = 10;
    public static final int ACTION_MOVE_RIGHTUP 	= 11;
    public static final int ACTION_MOVE_LEFTDOWN 	= 12;
    public static final int ACTION_MOVE_RIGHTDOWN	= 13;
    public static final int ACTION_STOP		= 14;
    public static final int ACTION_SET_SPEED= 15;
    public static final int ACTION_MOVE_CENTER = 16;

    interface OnCtrlVideo{
        void on(int ret);
    }

    interface OnCtrlReplayTime{
        void on(int ret);
    }

    interface OnCtrlPTZ{
        void on(int ret);
    }

    interface OnStartConnect {
        void on(int ret);
    }

    interface OnGetStoreFileIndex{
        void on(int ret,QYTimeIndex timeIndex);
    }

    /**
     * Spelled Relase; implementations must override this exact name.
     */
    void Relase();

    void SetEventDelegate(QYViewDelegate delegate);

    void SetCanvas(SurfaceHolder surfaceView);

    void StartConnect(OnStartConnect callback);

    void CtrlAudio(boolean isCtrl);

    int CtrlTalk(boolean isCtrl);

    void CtrlVideo(int iPlayOpt, OnCtrlVideo callback);

    void CtrlReplayTime(long seekTime, int iVod, OnCtrlReplayTime callback);

    void CtrlPTZ(int action, int speed, OnCtrlPTZ callback);

    int GetVideoRate();

    void ResetVideoRate();

    Bitmap Capture();

    int StartRecord(int iType);

    int EndRecord();

    int GetWidth();

    int  GetHeight();

    /**
     * Takes a Day from the QYDaysIndex returned by QYSession.GetStoreFileListDayIndex and answers
     * with that day's QYTimeIndex.
     */
    void GetStoreFileIndex(QYDaysIndex.Day day, OnGetStoreFileIndex callback);
}
