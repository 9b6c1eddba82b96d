/*
 * Device-side session wrapping a native object. Each request passes a Callback to a native method
 * as a plain Object, _onJNICall casts it back and invokes it, and the Callback reposts the result
 * through uiHandler. As a result, user callbacks and delegate events run on the thread that built
 * the session. The long id from a viewer login matches the platFormDeviceId that
 * DeviceChannelReport takes. A join event becomes a configured QYDeviceViewImplement that is
 * handed to the delegate.
 */
package com.evmevex.qysdk.implement;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.evmevex.qysdk.QYDeviceSession;
import com.evmevex.qysdk.QYDeviceSessionDelegate;
import com.evmevex.qysdk.QYDisconnectReason;

public class QYDeviceSessionImplement extends QYBase implements QYDeviceSession {

    public interface Callback {
        void on(int ret, QYParam param);
    }

    /**
     * Casting null yields null, so a missing callback is skipped. A wrong type, or any exception
     * thrown inside on(), is caught and printed to stdout. Work posted to uiHandler runs later and
     * is outside this try.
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

    static
    {
        System.loadLibrary("qysdk");
    }

    private Context context;
    private QYDeviceSessionDelegate delegate;

    /**
     * Context is used only by _getIMEI. Init runs first so that uiHandler is set before any
     * request can post through it.
     */
    public QYDeviceSessionImplement(Context context) {
        this.context = context;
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
    public void DeviceViewerLogin(final OnDeviceViewerLogin callback) {
        _DeviceViewerLogin(new Callback() {
            @Override
            public void on(final int ret, final QYParam param) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null param throws here on the handler thread, outside the try in
                        // _onJNICall.
                        long platFormDevId = param.getLong("platFormDeviceId");
                        callback.on(ret,platFormDevId);
                    }
                });
            }
        });
    }

    @Override
    public void DeviceChannelReport(final long platFormDeviceId, final OnDeviceChannelReport callback) {
        _DeviceChannelReport(platFormDeviceId,new Callback(){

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

    @Override
    public int SetDeviceServer(String sIp, int iPort) {
        // Runs synchronously and returns the native result.
        return _SetDeviceServer(sIp,iPort);
    }

    private native void _Init();

    private native void _Release();

    private native void _DeviceViewerLogin(Object callback);

    private native void _DeviceChannelReport(long platFormDeviceId,Object callback);

    private native int _SetDeviceServer(String sIp,int iPort);

    private String _getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return "89531247301";
    }

    /**
     * Reports Initiative whatever the reason. Handler.post only queues the notification, so
     * Release below frees the native side before the delegate hears of the disconnect.
     */
    private void _onDisConnect(int reason) {
        if (delegate != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onDisConnect(QYDisconnectReason.Initiative);
                }
            });
        }
        Release();
    }

    private void _onViewerCountChange(final int viewErChange) {
        if (delegate != null){
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onViewerCountChange(viewErChange);
                }
            });
        }
    }

    private void _onJoinRoom(final QYParam param){
        if (delegate != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Built inside the posted Runnable, so the new view's Handler binds to
                    // uiHandler's thread, which has a Looper. The setters write static fields, so
                    // every QYDeviceViewImplement shares these values and the latest join
                    // overwrites earlier ones.
                    QYDeviceViewImplement viewDeviceViewer = new QYDeviceViewImplement();
                    viewDeviceViewer.setDeviceViewId(param.getString("deviceViewId"));
                    viewDeviceViewer.setDeviceViewIp(param.getString("deviceViewIp"));
                    viewDeviceViewer.setDeviceViewPort(param.getInt("deviceViewPort"));
                    viewDeviceViewer.setDeviceViewKey(param.getString("deviceViewKey"));
                    viewDeviceViewer.setDeviceViewRoomId(param.getString("deviceViewRoomId"));
                    QYDeviceViewImplement.setDeviceViewChannelId(param.getString("deviceViewChannelId"));
                    viewDeviceViewer.setDeviceViewType(param.getInt("deviceViewType"));
                    delegate.onJoinRoom(viewDeviceViewer);
                }
            });
        }
    }
}
