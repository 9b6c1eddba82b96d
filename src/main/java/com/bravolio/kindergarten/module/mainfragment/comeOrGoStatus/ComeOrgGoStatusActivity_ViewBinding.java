/*
 * Connects the three tiles of ComeOrgGoStatusActivity to its WidgetClickOther method and undoes
 * that on unbind. The constructor finds each required view in the source, keeps it in a field and
 * sets a DebouncingOnClickListener that forwards the tapped view. unbind runs the base unbind
 * first, then clears each listener and drops each view reference, so the views are no longer held.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class ComeOrgGoStatusActivity_ViewBinding<T extends ComeOrgGoStatusActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener set on the relativelayout_school_kaoqin tile; the
   * next two fields do the same for the car and scan tiles.
   */
  private View view2131624333;

  private View view2131624334;

  private View view2131624335;

  @UiThread
  public ComeOrgGoStatusActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain all three tiles.
    view = Utils.findRequiredView(source, R.id.relativelayout_school_kaoqin, "method 'WidgetClickOther'");
    view2131624333 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // guards against launching the same activity twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_school_car, "method 'WidgetClickOther'");
    view2131624334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_scan_punch_card, "method 'WidgetClickOther'");
    view2131624335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    view2131624333.setOnClickListener(null);
    view2131624333 = null;
    view2131624334.setOnClickListener(null);
    view2131624334 = null;
    view2131624335.setOnClickListener(null);
    view2131624335 = null;
  }
}
