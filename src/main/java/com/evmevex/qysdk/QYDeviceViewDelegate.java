package com.evmevex.qysdk;

/**
 * Events of a device room view.
 */
public interface QYDeviceViewDelegate {
    void onDisConnect(QYDisconnectReason reason);

    void onViewErChange(int viewErChange);

    void onSetWords(String words);

    void onSetRegion(QYSetRegion region);
}
