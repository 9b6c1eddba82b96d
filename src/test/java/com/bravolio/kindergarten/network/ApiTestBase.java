/*
 * Gives the API tests a shared setup and three blocking helpers, one for each client style the app
 * uses. Before every test the server is brought up with ensureStarted, reset and user id 1 is
 * stored. await subscribes to an Observable, request hands a protocol object to NetworkUtil, and
 * post sends xUtils form params. Each helper stores its callback's outcome in AtomicReferences,
 * spins in waitFor until one of them is set, and then turns a failure into an assertion error in
 * the calling test.
 */
package com.bravolio.kindergarten.network;

import static com.bravolio.kindergarten.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.bravolio.kindergarten.standin.StandInServer;
import com.bravolio.kindergarten.util.bean.User;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;

/**
 * Requests go through the app's three clients (RetrofitService, NetworkUtil with a protocol class,
 * xUtils with BaseProtocol.getRequestParams) to the stand-in server, seeded afresh for every test;
 * the user is logged in as userid 1 (phone 13800000001).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {

    @Before
    public void startServer() {
        StandInServer.ensureStarted();
        // reset runs after ensureStarted and before any request, so every test starts from the
        // seed data even when an earlier test added or deleted rows.
        StandInServer.reset();
        // Stored before any request, because the tests pass "1" as userid and expect the rows
        // seeded for that user.
        User.setUserId(HomeApplication.applicationContext, "1");
    }

    /** The first item a RetrofitService observable delivers on the main thread. */
    static <T> T await(Observable<T> observable) {
        // AtomicReferences let the subscriber callbacks, which may run on another thread, hand
        // their results back to the test thread that is waiting.
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        observable.subscribe(v -> {
            // Recorded inside onNext, so the assertion below checks the thread that actually
            // delivered the item.
            onMain.set(Looper.myLooper() == Looper.getMainLooper());
            value.set(v);
        }, error::set);
        waitFor(() -> value.get() != null || error.get() != null);
        if (error.get() != null) {
            // Wraps the throwable so that its stack trace is reported as the test failure.
            throw new AssertionError(error.get());
        }
        assertTrue("delivered on the main thread", onMain.get());
        return value.get();
    }

    /** Sends pro through NetworkUtil and returns its parsed reply; fails unless it reaches onEnd. */
    @SuppressWarnings("unchecked")
    static <R extends BaseProtocol.BaseResponse> R request(BaseProtocol pro) {
        // Holds "end" or "exception", whichever main-thread callback NetworkUtil calls; the
        // background onEnd and onException are left to PostAdapter.
        AtomicReference<String> result = new AtomicReference<>();
        NetworkUtil.getInstance().requestASyncBg(pro, new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol p) {
                result.set("end");
            }

            @Override
            public void onExceptionWhileMainThread(BaseProtocol p) {
                result.set("exception");
            }
        });
        waitFor(() -> result.get() != null);
        if (!"end".equals(result.get())) {
            // The message shows the reply code when a response was parsed, or "-" when pro.resp
            // stayed null.
            fail(pro.getClass().getSimpleName() + " reached onException, code " + (pro.resp == null ? "-" : pro.resp.code));
        }
        // Unchecked cast: the caller's R must match the response type pro fills in, or a
        // ClassCastException is thrown where the caller assigns it.
        return (R) pro.resp;
    }

    /** Posts the given key/value pairs to url the xUtils way and parses the reply as type. */
    static <T> T post(String url, Class<T> type, Object... kv) {
        RequestParams params = BaseProtocol.getRequestParams(url);
        // kv is read as alternating key and value, e.g. ("userid", "1", "albumid", id) adds two
        // params; an odd length throws on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            params.addParameter((String) kv[i], kv[i + 1]);
        }
        AtomicReference<String> reply = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                error.set(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancellation also counts as an error, so the wait below still ends.
                error.set(cex);
            }

            @Override
            public void onFinished() {
            }
        });
        waitFor(() -> reply.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        // An empty reply makes Gson return null, which the assertNotNull then rejects.
        T parsed = new Gson().fromJson(reply.get(), type);
        assertNotNull(parsed);
        return parsed;
    }
}
