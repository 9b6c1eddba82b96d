package com.bravolio.kindergarten.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.standin.QYStandIn;
import com.evmevex.qysdk.QYDeviceSessionDelegate;
import com.evmevex.qysdk.QYDeviceView;
import com.evmevex.qysdk.QYDisconnectReason;
import com.evmevex.qysdk.implement.QYDeviceSessionImplement;
import com.evmevex.qysdk.implement.QYDeviceViewImplement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The QY device SDK (J62) through its own classes and the stand-in of its native library: a device
 * sets its server, logs in, reports its channel, connects the room it is told to join and sends
 * video and audio into it.
 */
public class QYDeviceTest extends ScreenTest {
    private static final String IP = System.getProperty("standin.ip", "127.0.0.1");

    private QYDeviceSessionImplement session;
    private QYDeviceView joined;
    /** The last callback's ret (null until one comes) and the last login's device id. */
    private Integer ret;
    private long deviceId;

    @Before
    public void setUp() {
        session = new QYDeviceSessionImplement(HomeApplication.applicationContext);
        session.SetEventDelegate(new QYDeviceSessionDelegate() {
            @Override
            public void onDisConnect(QYDisconnectReason reason) {
            }

            @Override
            public void onViewerCountChange(int viewerCount) {
            }

            @Override
            public void onJoinRoom(QYDeviceView view) {
                joined = view;
            }
        });
    }

    @After
    public void tearDown() {
        session.Release();
    }

    /** J62: the login's device id reports the channel; the room it joins takes the frames, counted byte for byte. */
    @Test
    public void deviceLogsInJoinsItsRoomAndSends() {
        assertEquals(0, session.SetDeviceServer(IP, 7000));
        login();
        assertEquals(Integer.valueOf(0), ret);
        assertEquals(89531247301L, deviceId);

        ret = null;
        session.DeviceChannelReport(deviceId, r -> ret = r);
        idle();
        assertEquals(Integer.valueOf(0), ret);
        assertNotNull("the report joins a room", joined);
        assertEquals(String.valueOf(deviceId), QYDeviceViewImplement.getDeviceViewId());
        assertEquals(IP, QYDeviceViewImplement.getDeviceViewIp());
        assertEquals(7000, QYDeviceViewImplement.getDeviceViewPort());

        ret = null;
        joined.DeviceConnectRoom(r -> ret = r);
        idle();
        assertEquals(Integer.valueOf(0), ret);
        for (int i = 0; i < 3; i++) {
            joined.SendVideoData(40L * i, new byte[1000 + i], (byte) (i == 0 ? 1 : 0), (short) 320, (short) 240, (byte) 25, (byte) 1);
            joined.SendAudioData((byte) 1, (short) 8000, (byte) 16, (byte) 1, (short) 320, new byte[320]);
        }
        assertEquals(3003, QYStandIn.videoBytes(joined));
        assertEquals(960, QYStandIn.audioBytes(joined));
        joined.Relase();
    }

    /** A login answers an error before a server is set, and after one with port 0. */
    @Test
    public void loginNeedsAUsableServer() {
        login();
        assertNotNull(ret);
        assertNotEquals(0, ret.intValue());
        assertNotEquals(0, session.SetDeviceServer(IP, 0));
        login();
        assertNotNull(ret);
        assertNotEquals(0, ret.intValue());
    }

    private void login() {
        ret = null;
        session.DeviceViewerLogin((r, platFormDeviceId) -> {
            ret = r;
            deviceId = platFormDeviceId;
        });
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
