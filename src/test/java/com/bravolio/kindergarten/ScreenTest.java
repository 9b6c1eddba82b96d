package com.bravolio.kindergarten;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.standin.StandInServer;
import com.bravolio.kindergarten.utils.LGImgCompressor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The screen tests' base: the app under Robolectric, and the stand-in server back at its seed data before each test. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeApplication.class)
public abstract class ScreenTest {
    @Before
    public void startServer() {
        StandInServer.ensureStarted();
        StandInServer.reset();
        // A fresh process has no compressor yet, and so no listener left by an earlier test's screens.
        ReflectionHelpers.setStaticField(LGImgCompressor.class, "instance", null);
    }

    /**
     * Runs what the last tap left queued: ButterKnife re-enables its clicks (a flag shared by later tests) that way. Then
     * runs what replies still on their way from the stand-in server queue, which the next test's set-up would otherwise
     * run, laying out this test's screens before that test has an app.
     */
    @After
    public void idleMainLooper() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
