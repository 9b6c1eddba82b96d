/*
 * Drives the app's start as a user meets it: the splash, the login, the child list and the main
 * screen. Each screen is built by Robolectric from the intent the one before it started. setUp
 * swaps RxJava's computation scheduler for a TestScheduler, and tearDown restores it, so the
 * splash's 2 s wait ends only when a test moves that clock forward; splash() depends on that swap.
 * Replies to the login and the child list arrive on the main looper, so the tests poll through
 * Screens.waitFor and nextStarted until the expected screen or text shows.
 */
package com.bravolio.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bravolio.kindergarten.Screens.findRow;
import static com.bravolio.kindergarten.Screens.nextStarted;
import static com.bravolio.kindergarten.Screens.waitFor;
import static com.bravolio.kindergarten.Screens.waitForRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravolio.kindergarten.base.activity.LoadingActivity;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.util.bean.User;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The start as a user meets it (J1, J2, J5): the splash, the login with an account the stand-in
 * server holds, the child list and the main screen on the class tab.
 */
public class StartTest extends ScreenTest {
    /** The splash countdown runs on the computation scheduler; the test moves its clock. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * JUnit runs ScreenTest.startServer before this, so the server is reset and the hook is in
     * place before any activity is built.
     */
    @Before
    public void setUp() {
        // Every request for the computation scheduler now gets the same TestScheduler, so a delay
        // or interval on it fires only on clock.advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void tearDown() {
        // Removes the hook again so the swapped scheduler does not reach the next test.
        RxJavaHooks.reset();
    }

    @Test
    public void loginThenChooseChildOpensClassTab() {
        // No user id is stored yet, so the splash leads to the login.
        Intent next = splash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the splash started, so whatever extras it carries reach the login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // The login request runs off the main thread; nextStarted keeps idling the main looper
        // until its reply has started the next screen.
        Intent toList = nextStarted(login);
        assertEquals(BabyListActivity.class.getName(), toList.getComponent().getClassName());
        // A successful login stores the account's user id, which is "1" for the seeded phone.
        assertEquals("1", User.getUserId(login));

        BabyListActivity list = Robolectric.buildActivity(BabyListActivity.class, toList).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_news_list);
        // The rows come from a server reply, so waitForRow lays the list out again on each poll
        // until 李小明 shows.
        View row = waitForRow(rv, "李小明");
        // Checked once, without waiting, because the first row is already there.
        assertNotNull("the second child is listed", findRow(rv, "李小红"));
        row.performClick();
        Intent toMain = nextStarted(list);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Choosing a row stores that child's student id, 101 for 李小明.
        assertEquals("101", User.getStudentId(list));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The main screen opens on page 0, the class tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        TextView name = (TextView) main.findViewById(R.id.tv_person_name);
        // The child's name is filled in by a reply, so the test polls instead of reading it once.
        waitFor(() -> "李小明".equals(name.getText().toString()));
        // contains rather than equals, because the label may carry more text than the class name.
        assertTrue(((TextView) main.findViewById(R.id.tv_class_name)).getText().toString().contains("大一班"));
    }

    @Test
    public void storedUserSkipsLogin() {
        // A stored user id is enough for the splash to skip the login and open the child list.
        User.setUserId(HomeApplication.applicationContext, "1");
        assertEquals(BabyListActivity.class.getName(), splash().getComponent().getClassName());
    }

    /** Leaving the splash with Back before its 2 s are over opens no screen after them. */
    @Test
    public void splashLeftEarlyOpensNothing() {
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        loading.get().onBackPressed();
        // Takes the splash through the end of its life, as leaving it with Back does.
        loading.pause().stop().destroy();
        // Moving the clock after destroy fires any countdown still subscribed; the assertion below
        // shows that it starts nothing.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent queued, so a null here means nothing was started at all.
        assertNull(shadowOf(loading.get()).peekNextStartedActivity());
    }

    /** Starts LoadingActivity, lets its 2 s pass and returns the screen it opens. */
    private Intent splash() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing opens before the clock moves, because the countdown waits on the TestScheduler.
        assertEquals(null, shadowOf(loading).peekNextStartedActivity());
        // advanceTimeBy runs, on the test thread, every action due within the 2 s.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        Intent next = nextStarted(loading);
        // The splash closes itself once it has opened the next screen.
        assertTrue(loading.isFinishing());
        return next;
    }
}
