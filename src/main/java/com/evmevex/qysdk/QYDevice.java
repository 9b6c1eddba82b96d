package com.evmevex.qysdk;

import android.view.SurfaceView;

/**
 * Device-side publishing object: connects to the platform and draws on the given canvas.
 */
public interface QYDevice {

    interface OnStartConnect {
        void on(int ret);
    }

    void Release();

    void SetEventDelegate(QYDeviceSessionDelegate delegate);

    void StartConnect(OnStartConnect callback);

    void SetCanvas(SurfaceView surfaceView);

    int GetNetSpeed();
}
