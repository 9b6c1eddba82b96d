/*
 * Binds FindFragment's news RecyclerView by id after the base class binds its own views. Lookup
 * fails if the layout lacks rv_information_recyle. unbind lets the base class release its views
 * first, then clears the field.
 */
package com.bravolio.kindergarten.module.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseFragment_ViewBinding;

public class FindFragment_ViewBinding<T extends FindFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public FindFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mRvInformation = Utils.findRequiredViewAsType(source, R.id.rv_information_recyle, "field 'mRvInformation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRvInformation = null;
  }
}
