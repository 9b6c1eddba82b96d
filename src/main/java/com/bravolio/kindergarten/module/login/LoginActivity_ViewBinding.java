/*
 * Binds LoginActivity's phone and password fields. Clicks on the sign-in button and on the forget
 * and register links all go to the one method WidgetClickOther, which tells them apart by view id.
 * Each clickable view is kept in its own field so that unbind can remove its listener. unbind
 * nulls the two text fields, then clears all three listeners.
 */
package com.bravolio.kindergarten.module.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131624207;

  private View view2131624208;

  private View view2131624209;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Both fields must exist as EditText views in the layout; otherwise binding throws, and the
    // message names the missing field.
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "method 'WidgetClickOther'");
    view2131624207 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // on sign-in reaches WidgetClickOther once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'WidgetClickOther'");
    view2131624208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'WidgetClickOther'");
    view2131624209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local so the fields and listeners can still be cleared after the
    // base unbind has run.
    T target = this.target;
    super.unbind();

    target.et_login_phone = null;
    target.et_login_password = null;

    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
    view2131624209.setOnClickListener(null);
    view2131624209 = null;
  }
}
