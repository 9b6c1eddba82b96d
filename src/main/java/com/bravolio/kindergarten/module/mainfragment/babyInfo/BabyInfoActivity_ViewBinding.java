/*
 * Connects the activity to its layout. The constructor looks up each required view by id, fills
 * the seven view fields and gives the logo image and seven rows a debouncing click listener. Every
 * listener forwards to WidgetClickOther, which switches on the clicked view's id. Each clicked
 * view is kept in its own view2131… field so that unbind can detach its listener. unbind calls the
 * base unbind, nulls the view fields and clears every listener, so the activity must not touch
 * these views afterwards.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class BabyInfoActivity_ViewBinding<T extends BabyInfoActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public BabyInfoActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tv_baby_sexy = Utils.findRequiredViewAsType(source, R.id.tv_baby_sexy, "field 'tv_baby_sexy'", TextView.class);
        target.tv_baby_name = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tv_baby_name'", TextView.class);
        target.tv_baby_nation = Utils.findRequiredViewAsType(source, R.id.tv_baby_nation, "field 'tv_baby_nation'", TextView.class);
        target.tv_baby_address = Utils.findRequiredViewAsType(source, R.id.tv_baby_address, "field 'tv_baby_address'", TextView.class);
        target.tv_baby_home_address = Utils.findRequiredViewAsType(source, R.id.tv_baby_home_address, "field 'tv_baby_home_address'", TextView.class);
        target.tv_baby_birthday = Utils.findRequiredViewAsType(source, R.id.tv_baby_birthday, "field 'tv_baby_birthday'", TextView.class);
        // The logo image is both a field and a click target, so it is looked up once, cast for the
        // field and also given a listener.
        View view = Utils.findRequiredView(source, R.id.riv_add_logo, "field 'riv_add_logo' and method 'WidgetClickOther'");
        target.riv_add_logo = Utils.castView(view, R.id.riv_add_logo, "field 'riv_add_logo'", ImageView.class);
        view2131624165 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not open two screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WidgetClickOther(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_baby_name, "method 'WidgetClickOther'");
        view2131624166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WidgetClickOther(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_baby_nation, "method 'WidgetClickOther'");
        view2131624176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WidgetClickOther(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_baby_address, "method 'WidgetClickOther'");
        view2131624179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WidgetClickOther(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_baby_home_address, "method 'WidgetClickOther'");
        view2131624182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WidgetClickOther(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_baby_birthday, "method 'WidgetClickOther'");
        view2131624172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WidgetClickOther(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_baby_sexy, "method 'WidgetClickOther'");
        view2131624169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WidgetClickOther(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_baby_card, "method 'WidgetClickOther'");
        view2131624185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WidgetClickOther(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local first so that the fields below can still be cleared after
        // super.unbind() has run.
        T target = this.target;

        super.unbind();
        target.tv_baby_sexy = null;
        target.tv_baby_name = null;
        target.tv_baby_nation = null;
        target.tv_baby_address = null;
        target.tv_baby_home_address = null;
        target.tv_baby_birthday = null;
        target.riv_add_logo = null;
        // Clearing the listener drops the anonymous listener that holds target, so the view no
        // longer reaches the activity.
        view2131624165.setOnClickListener(null);
        view2131624165 = null;
        view2131624166.setOnClickListener(null);
        view2131624166 = null;
        view2131624176.setOnClickListener(null);
        view2131624176 = null;
        view2131624179.setOnClickListener(null);
        view2131624179 = null;
        view2131624182.setOnClickListener(null);
        view2131624182 = null;
        view2131624172.setOnClickListener(null);
        view2131624172 = null;
        view2131624169.setOnClickListener(null);
        view2131624169 = null;
        view2131624185.setOnClickListener(null);
        view2131624185 = null;
    }

    /**
     * Each field keeps one clicked view only so that unbind can clear its listener.
     */
    private View view2131624165;
    private View view2131624166;
    private View view2131624176;
    private View view2131624179;
    private View view2131624182;
    private View view2131624172;
    private View view2131624169;
    private View view2131624185;
}
