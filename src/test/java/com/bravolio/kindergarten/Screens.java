package com.bravolio.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.standin.StandInServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * What the screen tests share: signing in as a user does, waiting for replies, typing and tapping, finding what a
 * screen shows.
 */
public final class Screens {
    private Screens() {
    }

    /** Logs in on LoginActivity, chooses the child on BabyListActivity and opens MainActivity on it. */
    public static MainActivity signIn(String phone, String password, String child) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent toList = nextStarted(login);
        assertEquals(BabyListActivity.class.getName(), toList.getComponent().getClassName());
        BabyListActivity list = Robolectric.buildActivity(BabyListActivity.class, toList).setup().get();
        waitForRow((RecyclerView) list.findViewById(R.id.rv_news_list), child).performClick();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(list)).setup().get();
    }

    /** The parent 13800000001 with the child 李小明 (101). */
    public static MainActivity signIn() {
        return signIn("13800000001", "123456", "李小明");
    }

    /** Builds and shows the screen that activity asked to open next. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands callee's result back to caller, which started it for a result. */
    public static void returnTo(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps button and checks the toast it shows. */
    public static void assertToast(Activity activity, int button, String toast) {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The last row of a stand-in server table. */
    public static Map<String, Object> last(List<Map<String, Object>> rows) {
        synchronized (StandInServer.db()) {
            return rows.get(rows.size() - 1);
        }
    }

    public static View waitForRow(ViewGroup list, String text) {
        View[] row = new View[1];
        waitFor(() -> (row[0] = findRow(list, text)) != null);
        return row[0];
    }

    /** The list row (RecyclerView or ListView) that shows text, after laying the list out as a screen would. */
    public static View findRow(ViewGroup list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (find(child, text) != null) {
                return child;
            }
        }
        return null;
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The TextView under view that shows exactly text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows text somewhere and returns that view. */
    public static TextView waitForText(Activity activity, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Pulls the list in refresh down and lets go, as a finger does to refresh it. */
    public static void pullToRefresh(SwipeRefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 50 + 30 * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 350, 0));
        // The layout tells its listener when the spinner's animation ends, which takes drawing the screen; nothing
        // draws here, so the end is signalled as the last frame would.
        try {
            Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            circle.setAccessible(true);
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(circle.get(refresh));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True when no NetworkUtil request is running: the replies are then waiting on the main looper. */
    public static boolean networkIdle() {
        return ((ThreadPoolExecutor) HomeApplication.sGloabHttpExecutorService).getActiveCount() == 0;
    }

    /**
     * Runs action while the stand-in server holds every reply back (from a thread of its own, for at most 5 s), and
     * fails when the action waited for one: the screen does not wait for the server.
     */
    public static void withoutWaitingForServer(Runnable action) {
        CountDownLatch holding = new CountDownLatch(1), done = new CountDownLatch(1);
        AtomicBoolean waited = new AtomicBoolean();
        Thread hold = new Thread(() -> {
            synchronized (StandInServer.db()) {
                holding.countDown();
                try {
                    waited.set(!done.await(5, TimeUnit.SECONDS));
                } catch (InterruptedException e) {
                    waited.set(true);
                }
            }
        });
        hold.start();
        try {
            holding.await();
            action.run();
            done.countDown();
            hold.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertFalse("the screen waited for the server", waited.get());
    }

    /**
     * Makes the stand-in server answer page curpage of path (without /bzb/) ms late, so later pages asked with it come
     * first.
     */
    public static void slowPage(String path, int curpage, long ms) {
        Map<String, Object> slow = new HashMap<>();
        slow.put("path", path);
        slow.put("curpage", String.valueOf(curpage));
        slow.put("ms", ms);
        synchronized (StandInServer.db()) {
            StandInServer.db().put("slow", new ArrayList<>(Collections.singletonList(slow)));
        }
    }

    /** Adds n copies of the table's first row to the stand-in server, the i-th with id 900 + i, text prefix + i, i ms older. */
    public static void addOlderCopies(String table, String id, String text, String prefix, int n) {
        for (long i = 1; i <= n; i++) {
            Map<String, Object> copy = new HashMap<>(StandInServer.table(table).get(0));
            copy.put(id, 900 + i);
            copy.put(text, prefix + i);
            copy.put("lasttime", (Long) copy.get("lasttime") - i);
            StandInServer.table(table).add(copy);
        }
    }

    /** Idles the paused main looper until done, for at most 20 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not there in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
