/*
 * Binds HeightFragment's views. It finds the required list and add button in the inflated layout,
 * routes add-button clicks to WidgetClickOther, and unbind releases both.
 */
package com.bravolio.kindergarten.module.growfragment.wheight.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseFragment_ViewBinding;

public class HeightFragment_ViewBinding<T extends HeightFragment> extends BaseFragment_ViewBinding<T> {
  private View ivAddHeightView;

  @UiThread
  public HeightFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // If the layout has no view with this id, the lookup fails with a message naming the field.
    target.mRvHeightList = Utils.findRequiredViewAsType(source, R.id.rv_height_list, "field 'mRvHeightList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_height, "method 'WidgetClickOther'");
    ivAddHeightView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens the add screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mRvHeightList = null;

    // Removing the listener drops its reference to the target fragment.
    ivAddHeightView.setOnClickListener(null);
    ivAddHeightView = null;
  }
}
