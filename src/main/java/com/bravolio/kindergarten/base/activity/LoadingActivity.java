/*
 * Splash screen that waits for a short RxHelper countdown and then routes the user. Whether the
 * countdown completes or fails, _doSkip finishes this screen and opens BabyListActivity if a user
 * id is stored, otherwise LoginActivity. initViews starts the countdown through the private
 * no-argument updateViews, which is separate from the empty updateViews(boolean) hook.
 */
package com.bravolio.kindergarten.base.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.tool.RxHelper;

import rx.Subscriber;
import rx.Subscription;

/**
 * app启动欢迎页
 */
public class LoadingActivity extends com.bravolio.kindergarten.module.base.BaseActivity {

    private static final String TAG = "LoadingActivity";

    /**
     * Makes _doSkip act at most once, so a repeated call cannot finish twice or open a second
     * screen.
     */
    private boolean mIsSkip = false;
    /**
     * Kept so onDestroy can cancel the countdown.
     */
    private Subscription mCountdown;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        updateViews();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    private void updateViews() {
        mCountdown = RxHelper
                .countdown(2)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        _doSkip();
                    }

                    @Override
                    public void onError(Throwable e) {
                        _doSkip();
                    }

                    // Tick values are ignored; only the end of the stream triggers navigation.
                    @Override
                    public void onNext(Integer integer) {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the countdown ends opens nothing.
        mCountdown.unsubscribe();
    }

    private void _doSkip() {
        if (!mIsSkip) {
            mIsSkip = true;
            finish();
            Log.i(TAG, "_doSkip: useid = " + User.getUserId(this));
            Log.i(TAG, "_doSkip: stduentdid = " + User.getStudentId(this));
            Log.i(TAG, "_doSkip:  classid= " + User.getClassId(this));
            Log.i(TAG, "_doSkip: schoolid = " + User.getSchoolId(this));

            // Routing depends only on whether User.getUserId returns null; the student, class and
            // school ids above are only logged.
            if (User.getUserId(this) != null) {
                startActivity(new Intent(this, BabyListActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // Sets the enter and exit animations for the switch to the next screen.
            overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);



        }
    }

}
