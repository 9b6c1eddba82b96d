package com.evmevex.qysdk;

/**
 * Device-side session: logs the device in as a viewer of the platform and reports its channel.
 */
public interface QYDeviceSession {

    interface OnDeviceViewerLogin {
        void on(int ret, long platFormDeviceId);
    }

    interface OnDeviceChannelReport {
        void on(int ret);
    }

    void Release();

    void SetEventDelegate(QYDeviceSessionDelegate delegate);

    void DeviceViewerLogin(OnDeviceViewerLogin callback);

    void DeviceChannelReport(long platFormDeviceId, OnDeviceChannelReport callback);

    /**
     * Returns its result directly instead of through a callback.
     */
    int SetDeviceServer(String sIp, int iPort);
}
