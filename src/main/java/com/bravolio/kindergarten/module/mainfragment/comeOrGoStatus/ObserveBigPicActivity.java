/*
 * Shows one image under the title 图片. The image address comes from the big_img_url intent extra,
 * Glide loads it into the bound ImageView, and default_head is shown if the load fails.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bumptech.glide.Glide;

public class ObserveBigPicActivity extends BaseActivity {
    private static final String TAG = "ObserveBigPicActivity";
    @BindView(R.id.iv_big_pic)
    ImageView iv_big_pic;
    private String big_img_url;
    @Override
    protected int attachLayoutRes() {
        return R.layout.observer_big_pic_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle("图片", 0);
        // The caller must put the address under the key big_img_url; the value is only logged and
        // handed to Glide, with no check.
        big_img_url = getIntent().getStringExtra("big_img_url");
        Log.i(TAG, "initData: big_url" + big_img_url);
        Glide.with(this).load(big_img_url).error(R.drawable.default_head).into(iv_big_pic);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * This screen handles no other clicks and no add action.
     */
    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }
}
