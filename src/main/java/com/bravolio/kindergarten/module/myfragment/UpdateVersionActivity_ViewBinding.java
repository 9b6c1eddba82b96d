/*
 * Binds UpdateVersionActivity's version text view to tx_version when the activity's views are
 * bound. It clears that field again in unbind, after the base binding's unbind has run.
 */
package com.bravolio.kindergarten.module.myfragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class UpdateVersionActivity_ViewBinding<T extends UpdateVersionActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public UpdateVersionActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup requires the view, and its label names the field if the view is absent.
    target.tx_version = Utils.findRequiredViewAsType(source, R.id.textView_version, "field 'tx_version'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tx_version = null;
  }
}
