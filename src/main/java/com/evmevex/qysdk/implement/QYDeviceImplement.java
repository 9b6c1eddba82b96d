/*
 * Wraps a native device-side object: construction loads the library and initializes it, and
 * StartConnect runs the native connect synchronously. The private _on methods pass events to the
 * delegate directly on whatever thread invokes them, rather than posting them through uiHandler.
 */
package com.evmevex.qysdk.implement;

import android.view.SurfaceView;

import com.evmevex.qysdk.QYDevice;
import com.evmevex.qysdk.QYDeviceSessionDelegate;
import com.evmevex.qysdk.QYDisconnectReason;

public class QYDeviceImplement extends QYBase implements QYDevice {

    private QYDeviceSessionDelegate delegate;
    private SurfaceView surfaceView;
    private int netSpeed;
    private int videoRate;

    static {
        System.loadLibrary("qysdk");
    }

    public QYDeviceImplement() {
        super.Init();
        _Init();
    }

    @Override
    public void Release() {
        super.Release();
        _Release();
    }

    @Override
    public void SetEventDelegate(QYDeviceSessionDelegate delegate){
        this.delegate = delegate;
    }

    @Override
    public void StartConnect(OnStartConnect callback) {
        // The callback runs on the caller's thread after _StartConnect has returned.
        callback.on(_StartConnect());
    }

    @Override
    public void SetCanvas(SurfaceView surfaceView){
        this.surfaceView = surfaceView;
    }

    @Override
    public int GetNetSpeed() {
        return this.netSpeed;
    }

    private native void _Init();

    private native void _Release();

    private native int _SendVideo(byte[] data);

    private native int _SendAudio(byte[] data);

    private native int _StartConnect();

    private void _onStart() {
    }


    private void _onEnd() {
        // Reports Initiative whatever ended the connection, and does so before Release calls
        // _Release.
        if (delegate != null) {
            delegate.onDisConnect(QYDisconnectReason.Initiative);
        }
        Release();
    }

    /**
     * Only viewerCount is passed on to the delegate.
     */
    private void _onViewerCountChange(int notReConnCount,int viewerCount) {
        if (delegate != null){
            delegate.onViewerCountChange(viewerCount);
        }
    }
}
