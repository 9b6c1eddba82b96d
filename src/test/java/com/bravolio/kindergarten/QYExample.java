package com.bravolio.kindergarten;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravolio.kindergarten.network.HomeApplication;
import com.evmevex.qysdk.QYDeviceSession;
import com.evmevex.qysdk.QYDeviceSessionDelegate;
import com.evmevex.qysdk.QYDeviceView;
import com.evmevex.qysdk.QYDeviceViewDelegate;
import com.evmevex.qysdk.QYDisconnectReason;
import com.evmevex.qysdk.QYSetRegion;
import com.evmevex.qysdk.implement.QYDeviceSessionImplement;
import com.evmevex.qysdk.implement.QYDeviceViewImplement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The QY device SDK's example (not one of the tests; surefire runs it only when named):
 * <pre>mvn -B test -Dtest=QYExample</pre>
 * does a device's part against the stand-in of the SDK's native library (stubs/qysdk): it creates a
 * device session, sets the server, logs in, reports its channel, connects the room it is told to
 * join, sends a few video and audio buffers through the view, then releases both. It prints each
 * callback as it comes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeApplication.class)
public class QYExample {
    private QYDeviceSession session;

    @Test
    public void example() {
        session = new QYDeviceSessionImplement(HomeApplication.applicationContext);
        session.SetEventDelegate(new QYDeviceSessionDelegate() {
            @Override
            public void onDisConnect(QYDisconnectReason reason) {
                System.out.println("session onDisConnect: " + reason);
            }

            @Override
            public void onViewerCountChange(int viewerCount) {
                System.out.println("session onViewerCountChange: " + viewerCount);
            }

            @Override
            public void onJoinRoom(QYDeviceView view) {
                System.out.println("session onJoinRoom: room " + QYDeviceViewImplement.deviceViewRoomId
                        + " at " + QYDeviceViewImplement.getDeviceViewIp() + ":" + QYDeviceViewImplement.getDeviceViewPort());
                connect(view);
            }
        });
        // the device server: the stand-in's address (the library connects nowhere)
        int ret = session.SetDeviceServer(System.getProperty("standin.ip", "127.0.0.1"), 7000);
        System.out.println("SetDeviceServer: " + ret);
        session.DeviceViewerLogin((loginRet, platFormDeviceId) -> {
            System.out.println("DeviceViewerLogin: ret " + loginRet + ", platFormDeviceId " + platFormDeviceId);
            if (loginRet == 0) {
                session.DeviceChannelReport(platFormDeviceId, reportRet -> System.out.println("DeviceChannelReport: ret " + reportRet));
            }
        });
        // the callbacks come on this thread's looper
        shadowOf(Looper.getMainLooper()).idle();
        session.Release();
        System.out.println("== end of example ==");
    }

    private void connect(QYDeviceView view) {
        view.SetEventDelegate(new QYDeviceViewDelegate() {
            @Override
            public void onDisConnect(QYDisconnectReason reason) {
                System.out.println("view onDisConnect: " + reason);
            }

            @Override
            public void onViewErChange(int viewErChange) {
                System.out.println("view onViewErChange: " + viewErChange);
            }

            @Override
            public void onSetWords(String words) {
                System.out.println("view onSetWords: " + words);
            }

            @Override
            public void onSetRegion(QYSetRegion region) {
                System.out.println("view onSetRegion");
            }
        });
        view.DeviceConnectRoom(ret -> {
            System.out.println("DeviceConnectRoom: ret " + ret);
            if (ret == 0) {
                // three 320x240 frames at 25 fps (the first a key frame), each with 20 ms of 8 kHz 16-bit mono audio
                for (int i = 0; i < 3; i++) {
                    view.SendVideoData(40L * i, new byte[1200], (byte) (i == 0 ? 1 : 0), (short) 320, (short) 240, (byte) 25, (byte) 1);
                    view.SendAudioData((byte) 1, (short) 8000, (byte) 16, (byte) 1, (short) 320, new byte[320]);
                }
                System.out.println("sent 3 video and 3 audio buffers");
            }
            view.Relase();
        });
    }
}
