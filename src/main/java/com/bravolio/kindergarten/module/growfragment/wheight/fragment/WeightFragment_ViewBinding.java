/*
 * Binds WeightFragment's views on top of the base binding. It finds the required RecyclerView for
 * mRvWeightList and sends clicks on the add-weight image to target.WidgetClickOther through a
 * debouncing listener. unbind reverses both steps: it clears the field and removes the listener.
 */
package com.bravolio.kindergarten.module.growfragment.wheight.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseFragment_ViewBinding;

public class WeightFragment_ViewBinding<T extends WeightFragment> extends BaseFragment_ViewBinding<T> {
  private View view2131624646;

  @UiThread
  public WeightFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws if the id is missing or the view is not a RecyclerView; the message names the field.
    target.mRvWeightList = Utils.findRequiredViewAsType(source, R.id.rv_weight_list, "field 'mRvWeightList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_weight, "method 'WidgetClickOther'");
    view2131624646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target usable for the clean-up steps that run after super.unbind().
    T target = this.target;
    super.unbind();

    target.mRvWeightList = null;

    view2131624646.setOnClickListener(null);
    view2131624646 = null;
  }
}
