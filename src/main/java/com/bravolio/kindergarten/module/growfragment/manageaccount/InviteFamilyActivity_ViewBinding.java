/*
 * Binds InviteFamilyActivity's RecyclerView by id after the base binding, and clears it after the
 * base unbind.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class InviteFamilyActivity_ViewBinding<T extends InviteFamilyActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public InviteFamilyActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The layout id is rv_news_list; the field name does not have to match it.
    target.mRvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRvFamilyList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRvFamilyList = null;
  }
}
