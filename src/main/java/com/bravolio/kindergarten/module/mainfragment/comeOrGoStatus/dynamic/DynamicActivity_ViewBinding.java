/*
 * Binds the activity's view fields and click handlers from a root view, and clears them again in
 * unbind. The constructor looks up each field's view by id and fails if a required view is missing
 * or has the wrong type. Clicks on five views go to WidgetClickOther through debouncing listeners.
 * Those five views are kept in fields so unbind can remove their listeners after nulling the
 * target's view fields.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;
import com.ldf.calendar.view.MonthPager;

public class DynamicActivity_ViewBinding<T extends DynamicActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One of the five clickable views, kept only so unbind can remove its listener.
   */
  private View view2131624223;

  private View view2131624227;

  private View view2131624583;

  private View view2131624586;

  private View view2131624584;

  @UiThread
  public DynamicActivity_ViewBinding(final T target, View source) {
    // The parent binding handles its part first, with the same target and root view.
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException when the id has no view or the view is
    // of another class. The field name goes into the message.
    target.tv_ask_reason = Utils.findRequiredViewAsType(source, R.id.tv_ask_reason, "field 'tv_ask_reason'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", LinearLayout.class);
    target.mDakaView = Utils.findRequiredViewAsType(source, R.id.include_daka, "field 'mDakaView'", LinearLayout.class);
    target.tv_content_day = Utils.findRequiredViewAsType(source, R.id.tv_content_day, "field 'tv_content_day'", TextView.class);
    target.iv_time_1 = Utils.findRequiredViewAsType(source, R.id.iv_time_1, "field 'iv_time_1'", ImageView.class);
    target.iv_time_2 = Utils.findRequiredViewAsType(source, R.id.iv_time_2, "field 'iv_time_2'", ImageView.class);
    View view;
    // iv_time_3 is both a field and a click target, so it is fetched untyped, stored for unbind,
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_time_3, "field 'iv_time_3' and method 'WidgetClickOther'");
    target.iv_time_3 = Utils.castView(view, R.id.iv_time_3, "field 'iv_time_3'", ImageView.class);
    view2131624223 = view;
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // debounced, so a quick double tap calls WidgetClickOther once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_4, "field 'iv_time_4' and method 'WidgetClickOther'");
    target.iv_time_4 = Utils.castView(view, R.id.iv_time_4, "field 'iv_time_4'", ImageView.class);
    view2131624227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    // Plain image slots with no click handler are looked up and cast in one step.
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
    // The line views are held as plain View fields, so no cast is needed.
    target.mVtime_1 = Utils.findRequiredView(source, R.id.v_time_1, "field 'mVtime_1'");
    target.mVtime_2 = Utils.findRequiredView(source, R.id.v_time_2, "field 'mVtime_2'");
    target.mVtime_3 = Utils.findRequiredView(source, R.id.v_time_3, "field 'mVtime_3'");
    target.mVtime_4 = Utils.findRequiredView(source, R.id.v_time_4, "field 'mVtime_4'");
    target.mVtime_5 = Utils.findRequiredView(source, R.id.v_time_5, "field 'mVtime_5'");
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.mCurrentMothYear = Utils.findRequiredViewAsType(source, R.id.currentMonth_Year, "field 'mCurrentMothYear'", TextView.class);
    // Buttons without a field only get a listener. The message names the method, for use in the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_apply_leave, "method 'WidgetClickOther'");
    view2131624583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMonth, "method 'WidgetClickOther'");
    view2131624586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prevMonth, "method 'WidgetClickOther'");
    view2131624584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local reference to the target so its fields can still be cleared after the parent's
    // unbind runs.
    T target = this.target;
    super.unbind();

    // Nulls every bound view field; any later use of one of them in the activity throws
    // NullPointerException.
    target.tv_ask_reason = null;
    target.tv_status = null;
    target.mDakaView = null;
    target.tv_content_day = null;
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
    target.monthPager = null;
    target.mCurrentMothYear = null;

    // Removes each click listener so taps no longer reach the activity. unbind may run only once,
    // because a second call finds these fields already null.
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
    view2131624227.setOnClickListener(null);
    view2131624227 = null;
    view2131624583.setOnClickListener(null);
    view2131624583 = null;
    view2131624586.setOnClickListener(null);
    view2131624586 = null;
    view2131624584.setOnClickListener(null);
    view2131624584 = null;
  }
}
