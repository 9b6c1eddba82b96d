/*
 * Wires ClassStatusActivity's five menu tiles to its WidgetClickOther method and unwires them
 * again. The constructor looks up each tile in the source view, keeps it in its own field and
 * attaches a debouncing click listener that forwards the clicked view to the target. unbind lets
 * the base class unbind first, then clears each listener and field. Each listener holds the
 * target, so unbind is what lets the activity and its views be released.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

/**
 * Bounded to ClassStatusActivity subtypes, so the listeners can call target.WidgetClickOther.
 */
public class ClassStatusActivity_ViewBinding<T extends ClassStatusActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each field holds one tile, so unbind can remove the listener set on it.
   */
  private View view2131624323;

  private View view2131624326;

  private View view2131624322;

  private View view2131624324;

  private View view2131624328;

  @UiThread
  public ClassStatusActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails at once if the layout lacks this id; the string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.relativelayout_class_pic, "method 'WidgetClickOther'");
    view2131624323 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_class_List, "method 'WidgetClickOther'");
    view2131624326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_class_homework, "method 'WidgetClickOther'");
    view2131624322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_class_video, "method 'WidgetClickOther'");
    view2131624324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_class_recipe, "method 'WidgetClickOther'");
    view2131624328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Each tile loses its listener before its reference is dropped, so no view keeps calling into
    // a released target.
    super.unbind();
    view2131624323.setOnClickListener(null);
    view2131624323 = null;
    view2131624326.setOnClickListener(null);
    view2131624326 = null;
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
    view2131624324.setOnClickListener(null);
    view2131624324 = null;
    view2131624328.setOnClickListener(null);
    view2131624328 = null;
  }
}
