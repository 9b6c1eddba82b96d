/*
 * Binds MainActivity's tab bar and view pager on top of the base activity binding, and clears both
 * fields on unbind.
 */
package com.bravolio.kindergarten.module;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;
import com.jpeng.jptabbar.JPTabBar;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the view is missing or has another type, so the layout must contain
    // both tabbar and view_pager.
    target.mTabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabbar'", JPTabBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Takes the target before super.unbind() and uses that local reference to null the two fields
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mTabbar = null;
    target.mViewPager = null;
  }
}
