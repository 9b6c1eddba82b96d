/*
 * Shows a titled menu screen with three clickable layouts, each of which launches its own
 * activity: DynamicActivity, SchoolCarLocationActivity or CaptureActivity. attachLayoutRes
 * supplies the layout and initViews sets the title. Taps on those three view ids reach
 * WidgetClickOther through the @OnClick binding, and the switch there picks the target.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.DynamicActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.scanningCodePunchCard.CaptureActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.schoolCarLocation.SchoolCarLocationActivity;

/**
 * Entry screen with three tiles, each opening another activity.
 */
public class ComeOrgGoStatusActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.come_or_go_status_activity;
    }

    /**
     * No injection is needed here, and the other base hooks are left empty as well.
     */
    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.come_or_go_status), 0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Each bound id starts its own activity with a plain explicit Intent that carries no extras;
     * an id not listed in the switch falls through and nothing is started.
     */
    @Override
    @OnClick({R.id.relativelayout_school_kaoqin,R.id.relativelayout_school_car,R.id.relativelayout_scan_punch_card})
    protected void WidgetClickOther(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.relativelayout_school_kaoqin:
                intent=new Intent(this, DynamicActivity.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_school_car:
                intent=new Intent(this, SchoolCarLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_scan_punch_card:
                intent=new Intent(this,CaptureActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Left empty, so the add action does nothing on this screen.
     */
    @Override
    protected void WidgetClickAdd() {

    }
}
