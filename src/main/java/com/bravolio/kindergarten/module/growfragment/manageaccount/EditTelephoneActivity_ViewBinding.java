/*
 * Binds EditTelephoneActivity's single input field by id after the base binding, and clears it
 * after the base unbind.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class EditTelephoneActivity_ViewBinding<T extends EditTelephoneActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public EditTelephoneActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws during binding if the layout lacks et_add or it is not an EditText.
    target.mEditAdd = Utils.findRequiredViewAsType(source, R.id.et_add, "field 'mEditAdd'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mEditAdd = null;
  }
}
