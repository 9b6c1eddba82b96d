/*
 * Looks up the five optional title-bar and status views of a BaseFragment inside the given root
 * and writes them into its fields. unbind() sets them back to null, and it can do so only once.
 */
package com.bravolio.kindergarten.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.widget.EmptyLayout;

/**
 * The title bar, the empty layout and the pull-refresh layout are optional: a layout without them
 * leaves the fields null.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    // The target reference is what unbind() uses to find the fields it clears.
    this.target = target;

    target.mTvBack = Utils.findOptionalViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAdd = Utils.findOptionalViewAsType(source, R.id.fill_add, "field 'mTvAdd'", TextView.class);
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() after the bindings were cleared is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvAdd = null;
    target.mEmptyLayout = null;
    target.mSwipeRefresh = null;

    // Dropping the target lets the fragment be collected and marks these bindings as cleared.
    this.target = null;
  }
}
