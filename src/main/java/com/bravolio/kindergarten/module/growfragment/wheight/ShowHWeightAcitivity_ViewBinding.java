/*
 * Binds the pager and tab layout, and routes clicks on iv_back_btn to WidgetClickOther through a
 * DebouncingOnClickListener, which ignores a second click that arrives before the first has been
 * handled.
 */
package com.bravolio.kindergarten.module.growfragment.wheight;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class ShowHWeightAcitivity_ViewBinding<T extends ShowHWeightAcitivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivBackBtn;

  @UiThread
  public ShowHWeightAcitivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "method 'WidgetClickOther'");
    ivBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.WidgetClickOther(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so its fields can still be cleared. The listener is then
    // removed and the view reference dropped.
    T target = this.target;

    super.unbind();

    target.mViewPager = null;
    target.mTabLayout = null;

    ivBackBtn.setOnClickListener(null);
    ivBackBtn = null;
  }
}
