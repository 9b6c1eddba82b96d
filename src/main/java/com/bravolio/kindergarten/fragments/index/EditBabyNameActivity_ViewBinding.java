/*
 * Binds the et_add EditText into EditBabyNameActivity after the base class binding, and clears it
 * again on unbind.
 */
package com.bravolio.kindergarten.fragments.index;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class EditBabyNameActivity_ViewBinding<T extends EditBabyNameActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public EditBabyNameActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout lacks R.id.et_add or the view is not an EditText, naming the field in
    // the message.
    target.et_add = Utils.findRequiredViewAsType(source, R.id.et_add, "field 'et_add'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Cleared after super.unbind so the activity no longer holds the view.
    target.et_add = null;
  }
}
