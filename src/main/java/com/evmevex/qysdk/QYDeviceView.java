package com.evmevex.qysdk;

/**
 * Device-side room view: joins the room and pushes encoded video and audio frames into it.
 */
public interface QYDeviceView {

    interface OnDeviceConnectRoom {
        void on(int ret);
    }

    void Relase();

    void SetEventDelegate(QYDeviceViewDelegate delegate);

    void DeviceConnectRoom(OnDeviceConnectRoom callback);

    void SendVideoData(long time, byte[] data, byte ifKey, short width, short height, byte frameRate, byte encodeType);

    void SendAudioData(byte voiceType, short cyhz, byte cylv, byte channelNum, short blockSize, byte[] audioData);
}
