/*
 * Device view that joins a room and streams media. The room details live in static fields filled
 * in by the session's join event, and DeviceConnectRoom packs them into a QYParam for the native
 * connect. SendVideoData and SendAudioData wrap raw frames in message objects, encode them, and
 * hand the bytes to native code. Room-connect results are reposted through uiHandler, while the
 * private _on and _set methods call the delegate on whatever thread invokes them. Because the room
 * fields are static, all instances share one set of room details.
 */
package com.evmevex.qysdk.implement;

import com.evmevex.qysdk.QYBinaryEncodeData;
import com.evmevex.qysdk.QYDeviceView;
import com.evmevex.qysdk.QYDeviceViewDelegate;
import com.evmevex.qysdk.QYDisconnectReason;
import com.evmevex.qysdk.QYEncodeAudio;
import com.evmevex.qysdk.QYEncodeVideo;
import com.evmevex.qysdk.QYMessageAudio;
import com.evmevex.qysdk.QYMessageVideo;
import com.evmevex.qysdk.QYSetRegion;

public class QYDeviceViewImplement extends QYBase implements QYDeviceView {
    public interface Callback {
        void on(int ret, QYParam param);
    }

    /**
     * Same dispatch as in the session: a null callback is skipped, and errors thrown synchronously
     * are caught and printed.
     */
    public void _onJNICall(final int ret, final Object callback, final QYParam param) {
        try {
            Callback cb = (Callback) callback;
            if (cb != null) {
                cb.on(ret, param);
            }
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    private QYDeviceViewDelegate delegate;

    /**
     * Static fields, so a value written through any instance is read by all; the instance setters
     * below also write them.
     */
    public static String deviceViewId;
    public static String deviceViewIp;
    public static String deviceViewRoomId;
    public static String deviceViewKey;
    public static String deviceViewChannelId;
    public static int deviceViewPort;
    public static int deviceViewType;

    static
    {
        System.loadLibrary("qysdk");
    }

    public QYDeviceViewImplement() {
        super.Init();
        _Init();
    }

    @Override
    public void Relase() {
        super.Release();
        _Release();
    }

    @Override
    public void SetEventDelegate(QYDeviceViewDelegate delegate){
        this.delegate = delegate;
    }

    @Override
    public void DeviceConnectRoom(final OnDeviceConnectRoom callback) {
        // The keys here differ from those read in the session's join event, for example "devId"
        // versus "deviceViewId", so renaming a key on one side does not rename it on the other.
        QYParam param = new QYParam();
        param.setString("devId",deviceViewId);
        param.setString("devRoomIp",deviceViewIp);
        param.setString("devRoomId",deviceViewRoomId);
        param.setString("devRoomKey",deviceViewKey);
        param.setString("devRoomChannelId",deviceViewChannelId);
        param.setInt("devRoomPort",deviceViewPort);
        param.setInt("devRoomType",deviceViewType);

        _DeviceConnectRoom(param,new Callback() {
            @Override
            public void on(final int ret, QYParam param) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.on(ret);
                    }
                });
            }
        });
    }

    private native void _Init();

    private native void _Release();

    private native void _SendVideoData(byte [] data);

    private native void _SendAudioData(byte [] data);

    private native void _DeviceConnectRoom(QYParam param,Object callback);

    /**
     * The delegate is told Initiative synchronously, whatever the reason, and Relase then frees
     * the native side.
     */
    private void _onDisConnect(int reason) {
        if (delegate != null) {
            delegate.onDisConnect(QYDisconnectReason.Initiative);
        }
        Relase();
    }

    private void _onViewErChange(int viewErChange) {
        System.out.println("======ErChange_01==:" + viewErChange);
        if (delegate != null) {
            delegate.onViewErChange(viewErChange);
        }
    }

    private void _onSetWords(String words){
        if (delegate != null){
            delegate.onSetWords(words);
        }
    }

    /**
     * The region is built even when no delegate is set; only the hand-off depends on the delegate.
     */
    private void _setRegion(QYParam param) {
        System.out.println("======setRegion======09==:" + param.getInt("regionLeftTopX") + ";" + param.getInt("regionLeftTopY") + ";" + param.getInt("regionRightBottomX") + ";" + param.getInt("regionRightBottomY"));
        QYSetRegion sRegion = new QYSetRegion();
        sRegion.setLeftTopRegionX(param.getInt("regionLeftTopX"));
        sRegion.setLeftTopRegionY(param.getInt("regionLeftTopY"));
        sRegion.setRightBottomRegionX(param.getInt("regionRightBottomX"));
        sRegion.setRightBottomRegionY(param.getInt("regionRightBottomY"));
        if (delegate != null){
            delegate.onSetRegion(sRegion);
        }
    }

    @Override
    public void SendVideoData(long time, byte [] videoData, byte ifKey, short width, short height, byte frameRate, byte encodeType) {
        QYMessageVideo msgVideo = new QYMessageVideo();
        msgVideo.setFrameRate(frameRate);
        msgVideo.setCurrentTime(time);
        msgVideo.setEncodeType(encodeType);
        msgVideo.setHeight(height);
        msgVideo.setWidth(width);
        msgVideo.setIfKey(ifKey);
        msgVideo.setEncodeData(videoData);
        QYBinaryEncodeData binaryVideoData = new QYBinaryEncodeData();
        binaryVideoData.setBodyData(QYEncodeVideo.encode(msgVideo));
        _SendVideoData(binaryVideoData.getBodyData());
    }

    @Override
    public void SendAudioData(byte voiceType, short cyhz, byte cylv, byte channelNum, short blockSize, byte[] audioData) {
        QYMessageAudio msgAudio = new QYMessageAudio();
        msgAudio.setAudioData(audioData);
        msgAudio.setBlockSize(blockSize);
        msgAudio.setChannelNum(channelNum);
        msgAudio.setCyhz(cyhz);
        msgAudio.setCylv(cylv);
        msgAudio.setVoiceType(voiceType);
        QYBinaryEncodeData binaryAudioData = new QYBinaryEncodeData();
        binaryAudioData.setBodyData(QYEncodeAudio.encode(msgAudio));
        _SendAudioData(binaryAudioData.getBodyData());
    }

    /**
     * The getters return the shared static values; some are static and some are instance methods,
     * but both kinds read the same fields.
     */
    public static String getDeviceViewId() {
        return deviceViewId;
    }

    /**
     * Instance setters that write static fields, so setting a value on one view changes what every
     * view sends in DeviceConnectRoom.
     */
    public void setDeviceViewId(String deviceViewId) {
        QYDeviceViewImplement.deviceViewId = deviceViewId;
    }

    public static String getDeviceViewIp() {
        return deviceViewIp;
    }

    public void setDeviceViewIp(String deviceViewIp) {
        QYDeviceViewImplement.deviceViewIp = deviceViewIp;
    }

    public String getDeviceViewRoomId() {
        return deviceViewRoomId;
    }

    public void setDeviceViewRoomId(String deviceViewRoomId) {
        QYDeviceViewImplement.deviceViewRoomId = deviceViewRoomId;
    }

    public String getDeviceViewKey() {
        return deviceViewKey;
    }

    public void setDeviceViewKey(String deviceViewKey) {
        QYDeviceViewImplement.deviceViewKey = deviceViewKey;
    }

    public static String getDeviceViewChannelId() {
        return deviceViewChannelId;
    }

    /**
     * The only static setter; the session calls it through the class name.
     */
    public static void setDeviceViewChannelId(String deviceViewChannelId) {
        QYDeviceViewImplement.deviceViewChannelId = deviceViewChannelId;
    }

    public static int getDeviceViewPort() {
        return deviceViewPort;
    }

    public void setDeviceViewPort(int deviceViewPort) {
        QYDeviceViewImplement.deviceViewPort = deviceViewPort;
    }

    public int getDeviceViewType() {
        return deviceViewType;
    }

    public void setDeviceViewType(int deviceViewType) {
        QYDeviceViewImplement.deviceViewType = deviceViewType;
    }
}
