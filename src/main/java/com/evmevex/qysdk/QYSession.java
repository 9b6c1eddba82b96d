/*
 * Declares the session API for logging in as a viewer or a device, setting the server, opening
 * live, talk and replay handles per channel, and reading or changing per-channel settings such as
 * video quality, orientation, alarms, recording and PTZ. Most requests are asynchronous and report
 * an int result code, plus any fetched data, through a one-method callback interface declared
 * here. SetServer returns its result directly instead. The int constants supply values for the
 * replay type, orientation, quality and alarm type parameters.
 */
package com.evmevex.qysdk;

import java.util.ArrayList;

public interface QYSession {
    /**
     * Alarm type values, passed as the plain int alarmType of GetAlarmConfig and SetAlarmConfig.
     */
    public static final int ALARM_MOTION_DETECT	= 0;
    public static final int ALARM_VIDEO_COVER   = 1;

    /**
     * Replay source values for the iRePlayType argument of CreateRePlayHandle; numbering starts at
     * 1, so 0 is none of them.
     */
    public static final int REPLAY_TYPE_CLOUD	= 1;
    public static final int REPLAY_TYPE_LOCAL	= 2;
    public static final int REPLAY_TYPE_DEVICE	= 3;

    /**
     * Orientation values 0 and 1 overlap numerically with the quality levels below, and all are
     * plain ints, so the compiler cannot catch one family passed where the other is expected.
     */
    public static final int QY_VQ_HORIZONTAL	= 0;
    public static final int QY_VQ_VERTICAL		= 1;


    /**
     * Quality levels run from 1 to 4, starting at 1 rather than 0.
     */
    public static final int QY_VQ_LOWER		= 1;
    public static final int QY_VQ_STANDER	= 2;
    public static final int QY_VQ_HIGHT		= 3;
    public static final int QY_VQ_SUPPER	= 4;

    interface OnViewerLogin{
        void on(int ret);
    }

    interface OnDeviceLogin{
        void on(int ret);
    }

    interface OnCreateView{
        void on(int ret,QYView view);
    }

    interface OnCreateDeviceView{
        void on(int ret,QYDevice device);
    }

    interface OnGetVideoQuality{
        void on(int ret,int cbb,ArrayList<Integer> cb);
    }

    interface OnSetVideoQuality{
        void on(int ret);
    }

    interface OnGetVideoOrientation{
        void on(int ret,QYVideoOrientation qyVideoOriention);
    }

    interface OnSetVideoOrientation{
        void on(int ret);
    }

    interface OnGetChannelList{
        void on(int ret,ArrayList<QYChannelInfo> clList);
    }

    interface OnGetDeviceList{
        void on(int ret,ArrayList<QYDeviceInfo> dlList);
    }

    interface OnGetDeviceCapture{
        void on(int ret);
    }

    interface OnGetAlarmConfig{
        void on(int ret,QYAlarmConfig alarmConfig);
    }

    interface OnSetAlarmConfig{
        void on(int ret);
    }

    interface OnGetAlarmList{
        void on(int ret,ArrayList<QYAlarmList> list);
    }

    interface OnGetChannelRecordConfig{
        void on(int ret,QYRecordConfig recordConfig);
    }

    interface OnSetChannelRecordConfig{
        void on(int ret);
    }

    interface OnGetStoreFileListDayIndex{
        void on(int ret,QYDaysIndex daysIndex);
    }

    interface OnGetChanelPTZConfig{
        void on(int ret,QYPTZConfig ptzConfig);
    }

    QYMind GetMind();

    QYSessionEx GetSesionEx();

    void Release();

    void SetDeviceEventDelegate(QYSessionDeviceDelegate delegate);

    void SetEventDelegate(QYSessionDelegate delegate);

    void ViewerLogin(String sUser,String sPw,OnViewerLogin callBack);

    void DeviceLogin(String sUser,OnDeviceLogin callBack);

    int SetServer(String sIp,int iPort);

    /**
     * CreateView, CreateTalkHandle and CreateRePlayHandle all answer through OnCreateView with a
     * QYView, while CreateDeviceView takes an int channel id and yields a QYDevice.
     */
    void CreateView(long channelId,OnCreateView callBack);

    void CreateTalkHandle(long channelId,OnCreateView callBack);

    void CreateDeviceView(int channelId,OnCreateDeviceView callBack);

    void CreateRePlayHandle(long nChannelIndex,int iRePlayType,OnCreateView callBack);

    void GetVideoQuality(long channelId, OnGetVideoQuality callback);

    void SetVideoQuality(long channelId, int quality, OnSetVideoQuality callback);

    void GetVideoOrientation(long channelId,OnGetVideoOrientation callback);

    void SetVideoOrientation(long channelId, int orientation, OnSetVideoOrientation onSetVideoOrientation);

    void GetChannelList(long deviceId,OnGetChannelList onGetChannelList);

    void GetDeviceList(int startIndex, int count, OnGetDeviceList onGetDeviceList);

    void GetDeviceCapture(long deviceId, String fileName, OnGetDeviceCapture onGetDeviceCapture);

    void GetAlarmConfig(long channelId, int alarmType, OnGetAlarmConfig onGetAlarmConfig);

    void SetAlarmConfig(long channelId, int alarmType,QYAlarmConfig alarmConfig,OnSetAlarmConfig onSetAlarmConfig);

    void GetAlarmList(long channelId, int startTime, int endTime, OnGetAlarmList onGetAlarmList);

    void GetChannelRecordConfig(long channelId, OnGetChannelRecordConfig onGetChannelRecordConfig);

    void SetChannelRecordConfig(long nChannelId, QYRecordConfig recordConfig, OnSetChannelRecordConfig onSetChannelRecordConfig);

    /**
     * The QYDaysIndex delivered here supplies the QYDaysIndex.Day that QYView.GetStoreFileIndex
     * takes to fetch one day's time index.
     */
    void GetStoreFileListDayIndex(long channelId, int year, int month, int startTime, OnGetStoreFileListDayIndex onGetStoreFileListDayIndex);

    void SetLocalRePlayPath(String rootDir);

    void GetChanelPTZConfig(long channelId, OnGetChanelPTZConfig onGetChanelPTZConfig);
}
