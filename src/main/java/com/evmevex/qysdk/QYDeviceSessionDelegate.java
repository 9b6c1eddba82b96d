package com.evmevex.qysdk;

/**
 * Events of a device session.
 */
public interface QYDeviceSessionDelegate {
    void onDisConnect(QYDisconnectReason reason);

    void onViewerCountChange(int viewerCount);

    void onJoinRoom(QYDeviceView view);
}
