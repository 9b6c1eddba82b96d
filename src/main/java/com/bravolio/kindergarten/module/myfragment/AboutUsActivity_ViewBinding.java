/*
 * Connects AboutUsActivity's three buttons to its WidgetClickOther handler and releases them on
 * unbind. The constructor looks up each required view, keeps a reference to it and sets a
 * debouncing listener that passes the clicked view on. unbind first runs the base unbinding, then
 * clears each listener and reference so the views no longer call into the activity.
 */
package com.bravolio.kindergarten.module.myfragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
  private View phoneView;
  private View fankuiView;
  private View aboutView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.radiobutton_phone, "method 'WidgetClickOther'");
    phoneView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap leads to one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.WidgetClickOther(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_fankui, "method 'WidgetClickOther'");
    fankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.WidgetClickOther(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_about, "method 'WidgetClickOther'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.WidgetClickOther(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Removing the listeners drops the views' references to target, which the anonymous listeners
    // capture.
    phoneView.setOnClickListener(null);
    phoneView = null;
    fankuiView.setOnClickListener(null);
    fankuiView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
