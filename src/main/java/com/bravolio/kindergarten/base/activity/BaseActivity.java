/*
 * Common base for activities. onCreate hides the title bar and passes the saved state to the
 * subclass's onRoot. It then locks portrait, registers the activity with ActivityStackUtil and
 * HomeApplication, tints the status bar and builds an IntentCallBack. Last, it calls initWidget,
 * initData and initWidgetClick, in that order. Every click reaching onClick is forwarded to
 * WidgetClick, and onDestroy removes the activity from ActivityStackUtil.
 */
package com.bravolio.kindergarten.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.util.tool.ActivityHelper;
import com.bravolio.kindergarten.util.tool.ActivityStackUtil;
import com.bravolio.kindergarten.utils.StatusBarUtil;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Built in onCreate, so getIntentCallBack returns null before onCreate has run.
     */
    private IntentCallBack intentCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window feature requests only before content is added, so this call comes
        // ahead of onRoot and the init hooks.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        onRoot(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 只允许竖屏显示
        ActivityStackUtil.add(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);//修改颜色；

        HomeApplication.getInstance().putActivity(getClass().getCanonicalName(), this);

        // Each method builds an explicit intent against the application context, launches it and
        // returns that same intent; startActivityFinishCommon also finishes this activity right
        // after the launch.
        intentCallBack = new IntentCallBack() {
            @Override
            public Intent startActivityCommon(Class cls) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), cls);
                startActivity(intent);
                return intent;
            }

            @Override
            public Intent startActivityForResultCommon(Class cls, int result) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), cls);
                startActivityForResult(intent, result);

                return intent;
            }

            @Override
            public Intent startActivityFinishCommon(Class cls) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), cls);
                startActivity(intent);
                finish();

                return intent;
            }
        };

        // These hooks run after the callback is assigned, so subclass setup code can already use
        // getIntentCallBack.
        initWidget();
        initData();
        initWidgetClick();
    }

    public abstract void onRoot(Bundle savedInstanceState);

    public abstract void initWidget();

    public abstract void initData();

    public abstract void initWidgetClick();

    public abstract void WidgetClick(View v);

    // 显示Toast
    protected void totast(String msg) {

        // Appending "" turns a null msg into the text "null" instead of passing null to makeText.
        Toast toast = Toast.makeText(getApplicationContext(), msg + "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    @Override
    public void onClick(View v) {
        WidgetClick(v);
    }


    public IntentCallBack getIntentCallBack() {
        return intentCallBack;
    }


    /**
     * Both overloads ignore the id and args, so every dialog request yields the same loading
     * dialog from ActivityHelper.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        return ActivityHelper.createLoadingDialog(this);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        return ActivityHelper.createLoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityStackUtil.remove(this);
    }

    /**
     * Each method returns the intent it has already passed to the launch call.
     */
    public interface IntentCallBack {
        public Intent startActivityCommon(Class cls);

        public Intent startActivityForResultCommon(Class cls, int reasultCode);

        public Intent startActivityFinishCommon(Class cls);
    }
}
