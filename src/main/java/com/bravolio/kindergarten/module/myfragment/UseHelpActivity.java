/*
 * Static help screen: attachLayoutRes supplies its layout and initViews only sets the title from a
 * string resource, while the other base-class hooks stay empty because the screen loads no data
 * and handles no clicks.
 */
package com.bravolio.kindergarten.module.myfragment;

import android.view.View;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;

/**
 * 使用帮助
 */
public class UseHelpActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_use_help;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.use_help), 0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {

    }
}
