/*
 * Binds MyFragment's avatar and name views to its fields and sends taps on six views to
 * WidgetClickOther, matching the ids in its @OnClick list. unbind clears both fields, removes all
 * six listeners and drops the kept views.
 */
package com.bravolio.kindergarten.module.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseFragment_ViewBinding;
import com.bravolio.kindergarten.util.image.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * One kept View per clickable id lets unbind remove that view's listener; tv_person_name gets
   * none because it has no click handler.
   */
  private View iv_my_logo_backView;

  private View rb_my_pwdView;

  private View rb_my_helpView;

  private View rb_my_aboutView;

  private View rb_my_newView;

  private View rb_my_closeView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    // The base binding runs first, so base fields are set before these lookups.
    super(target, source);

    // One lookup serves both the avatar field and its click handler; if the id is missing, binding
    // throws with this description.
    View view = Utils.findRequiredView(source, R.id.iv_my_logo_back, "field 'iv_my_logo_back' and method 'WidgetClickOther'");
    // The type is checked apart from the lookup because the same view is also kept as a plain View
    // for its listener.
    target.iv_my_logo_back = Utils.castView(view, R.id.iv_my_logo_back, "field 'iv_my_logo_back'", CircleImageView.class);
    iv_my_logo_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    // The five rows below have no fields on the fragment and are looked up only to attach the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.rb_my_pwd, "method 'WidgetClickOther'");
    rb_my_pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my_help, "method 'WidgetClickOther'");
    rb_my_helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my_about, "method 'WidgetClickOther'");
    rb_my_aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my_new, "method 'WidgetClickOther'");
    rb_my_newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my_close, "method 'WidgetClickOther'");
    rb_my_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind so the two fields can still be cleared after the base
    // cleanup.
    T target = this.target;
    super.unbind();

    target.iv_my_logo_back = null;
    target.tv_person_name = null;

    // Removing the listeners drops each view's link to target; a second unbind call would reach
    // these fields after they are null.
    iv_my_logo_backView.setOnClickListener(null);
    iv_my_logo_backView = null;
    rb_my_pwdView.setOnClickListener(null);
    rb_my_pwdView = null;
    rb_my_helpView.setOnClickListener(null);
    rb_my_helpView = null;
    rb_my_aboutView.setOnClickListener(null);
    rb_my_aboutView = null;
    rb_my_newView.setOnClickListener(null);
    rb_my_newView = null;
    rb_my_closeView.setOnClickListener(null);
    rb_my_closeView = null;
  }
}
