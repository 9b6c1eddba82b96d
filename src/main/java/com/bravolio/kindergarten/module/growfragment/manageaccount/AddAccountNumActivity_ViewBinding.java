/*
 * Looks up AddAccountNumActivity's two text views and two clickable rows by id after the base
 * binding runs, and unbind clears those four fields after the base unbind.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class AddAccountNumActivity_ViewBinding<T extends AddAccountNumActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddAccountNumActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view is
    // not of the given class; the string names the field in that error.
    target.mTvRelativeShip = Utils.findRequiredViewAsType(source, R.id.tv_relativeship, "field 'mTvRelativeShip'", TextView.class);
    target.mTvTelePhone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mTvTelePhone'", TextView.class);
    target.mRelativeShip = Utils.findRequiredViewAsType(source, R.id.relativelayout_relativeship, "field 'mRelativeShip'", RelativeLayout.class);
    target.mRelatvieTelephone = Utils.findRequiredViewAsType(source, R.id.relativelayout_telephone, "field 'mRelatvieTelephone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mTvRelativeShip = null;
    target.mTvTelePhone = null;
    target.mRelativeShip = null;
    target.mRelatvieTelephone = null;
  }
}
