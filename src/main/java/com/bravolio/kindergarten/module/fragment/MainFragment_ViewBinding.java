/*
 * Binds MainFragment's layout views to its fields and sends taps on four views to
 * WidgetClickOther, then undoes both in unbind. The constructor calls the base binding first, so
 * base fields are set before these. Each required lookup throws if the id is absent from the
 * layout or the view has the wrong type, and its description string names the field or method in
 * that error. The four private View fields keep the clickable views so unbind can detach their
 * listeners.
 */
package com.bravolio.kindergarten.module.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseFragment_ViewBinding;
import com.bravolio.kindergarten.widget.MarqueenTextView;

public class MainFragment_ViewBinding<T extends MainFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields serve
   * the same purpose.
   */
  private View riv_logoView;

  private View tv_change_babyView;

  private View tv_information_moreView;

  private View relative_noticeView;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'mRvSelect'", RecyclerView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    // One lookup serves both the riv_logo field and its click handler, which is why the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.riv_logo, "field 'riv_logo' and method 'WidgetClickOther'");
    // The type is checked apart from the lookup because the same view is also needed as a plain
    // View for the listener.
    target.riv_logo = Utils.castView(view, R.id.riv_logo, "field 'riv_logo'", ImageView.class);
    riv_logoView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps runs
    // WidgetClickOther once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    target.tv_index_status = Utils.findRequiredViewAsType(source, R.id.tv_index_status, "field 'tv_index_status'", TextView.class);
    target.iv_time_1 = Utils.findRequiredViewAsType(source, R.id.iv_time_1, "field 'iv_time_1'", ImageView.class);
    target.iv_time_2 = Utils.findRequiredViewAsType(source, R.id.iv_time_2, "field 'iv_time_2'", ImageView.class);
    target.iv_time_3 = Utils.findRequiredViewAsType(source, R.id.iv_time_3, "field 'iv_time_3'", ImageView.class);
    target.iv_time_4 = Utils.findRequiredViewAsType(source, R.id.iv_time_4, "field 'iv_time_4'", ImageView.class);
    target.iv_time_5 = Utils.findRequiredViewAsType(source, R.id.iv_time_5, "field 'iv_time_5'", ImageView.class);
    target.iv_time_6 = Utils.findRequiredViewAsType(source, R.id.iv_time_6, "field 'iv_time_6'", ImageView.class);
    target.mTvTime_1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'mTvTime_1'", TextView.class);
    target.mTvTime_2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'mTvTime_2'", TextView.class);
    target.mTvTime_3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'mTvTime_3'", TextView.class);
    target.mTvTime_4 = Utils.findRequiredViewAsType(source, R.id.tv_time_4, "field 'mTvTime_4'", TextView.class);
    target.mTvTime_5 = Utils.findRequiredViewAsType(source, R.id.tv_time_5, "field 'mTvTime_5'", TextView.class);
    target.mTvTime_6 = Utils.findRequiredViewAsType(source, R.id.tv_time_6, "field 'mTvTime_6'", TextView.class);
    target.mTvName_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'mTvName_1'", TextView.class);
    target.mTvName_2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'mTvName_2'", TextView.class);
    target.mTvName_3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'mTvName_3'", TextView.class);
    target.mTvName_4 = Utils.findRequiredViewAsType(source, R.id.tv_name_4, "field 'mTvName_4'", TextView.class);
    target.mTvName_5 = Utils.findRequiredViewAsType(source, R.id.tv_name_5, "field 'mTvName_5'", TextView.class);
    target.mTvName_6 = Utils.findRequiredViewAsType(source, R.id.tv_name_6, "field 'mTvName_6'", TextView.class);
    // These five views are bound as plain View with no type check, since the fields accept any
    // View.
    target.mVtime_1 = Utils.findRequiredView(source, R.id.v_time_1, "field 'mVtime_1'");
    target.mVtime_2 = Utils.findRequiredView(source, R.id.v_time_2, "field 'mVtime_2'");
    target.mVtime_3 = Utils.findRequiredView(source, R.id.v_time_3, "field 'mVtime_3'");
    target.mVtime_4 = Utils.findRequiredView(source, R.id.v_time_4, "field 'mVtime_4'");
    target.mVtime_5 = Utils.findRequiredView(source, R.id.v_time_5, "field 'mVtime_5'");
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    // tv_move_word is bound to mTvMoreWord and must be a MarqueenTextView in the layout, or
    // binding throws.
    target.mTvMoreWord = Utils.findRequiredViewAsType(source, R.id.tv_move_word, "field 'mTvMoreWord'", MarqueenTextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.liner_state, "field 'state'", LinearLayout.class);
    // tv_change_baby has no field on the fragment and is looked up only to attach its click
    // listener; the view local is reused for each of these.
    view = Utils.findRequiredView(source, R.id.tv_change_baby, "method 'WidgetClickOther'");
    tv_change_babyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_information_more, "method 'WidgetClickOther'");
    tv_information_moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_notice, "method 'WidgetClickOther'");
    relative_noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind so the fields can still be cleared after the base
    // class finishes its own cleanup.
    T target = this.target;
    super.unbind();

    // Nulling each field lets the fragment drop its references to a destroyed view hierarchy.
    target.mRvSelect = null;
    target.mTvClassName = null;
    target.riv_logo = null;
    target.tv_index_status = null;
    target.iv_time_1 = null;
    target.iv_time_2 = null;
    target.iv_time_3 = null;
    target.iv_time_4 = null;
    target.iv_time_5 = null;
    target.iv_time_6 = null;
    target.mTvTime_1 = null;
    target.mTvTime_2 = null;
    target.mTvTime_3 = null;
    target.mTvTime_4 = null;
    target.mTvTime_5 = null;
    target.mTvTime_6 = null;
    target.mTvName_1 = null;
    target.mTvName_2 = null;
    target.mTvName_3 = null;
    target.mTvName_4 = null;
    target.mTvName_5 = null;
    target.mTvName_6 = null;
    target.mVtime_1 = null;
    target.mVtime_2 = null;
    target.mVtime_3 = null;
    target.mVtime_4 = null;
    target.mVtime_5 = null;
    target.mTvPersonName = null;
    target.mTvMoreWord = null;
    target.state = null;

    // Removing the listeners breaks the link from each view to the listener, which holds target;
    // unbind must run only once, because a second call reaches these fields after they are null.
    riv_logoView.setOnClickListener(null);
    riv_logoView = null;
    tv_change_babyView.setOnClickListener(null);
    tv_change_babyView = null;
    tv_information_moreView.setOnClickListener(null);
    tv_information_moreView = null;
    relative_noticeView.setOnClickListener(null);
    relative_noticeView = null;
  }
}
