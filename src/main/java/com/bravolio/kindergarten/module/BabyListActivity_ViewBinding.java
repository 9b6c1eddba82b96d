/*
 * Butter Knife binding that assigns the RecyclerView with id rv_news_list to mRvBabyRecyle when
 * the activity is bound, and clears that field on unbind, after the base class runs its own
 * binding and unbinding.
 */
package com.bravolio.kindergarten.module;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class BabyListActivity_ViewBinding<T extends BabyListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BabyListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRvBabyRecyle = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRvBabyRecyle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRvBabyRecyle = null;
  }
}
