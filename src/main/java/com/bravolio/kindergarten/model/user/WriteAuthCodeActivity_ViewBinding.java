/*
 * Butter Knife binding for WriteAuthCodeActivity. The constructor looks up the code input, the
 * resend button and the phone-number label in the source view and assigns them to the target's
 * fields. It then routes clicks on both the resend and Next buttons to WidgetClickOther through
 * debouncing listeners. unbind clears those fields and removes both listeners.
 */
package com.bravolio.kindergarten.model.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class WriteAuthCodeActivity_ViewBinding<T extends WriteAuthCodeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The bound button views are kept so that unbind can detach their click listeners.
   */
  private View view2131624871;

  private View view2131624574;

  @UiThread
  public WriteAuthCodeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.edt_num = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edt_num'", EditText.class);
    View view;
    // findRequiredView fails with an exception if the id is missing, so the layout must contain
    // every bound view.
    view = Utils.findRequiredView(source, R.id.btn_repeat_send, "field 'btn_repeat_send' and method 'WidgetClickOther'");
    target.btn_repeat_send = Utils.castView(view, R.id.btn_repeat_send, "field 'btn_repeat_send'", Button.class);
    view2131624871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    target.tv_telephone_number = Utils.findRequiredViewAsType(source, R.id.tv_telephone_number, "field 'tv_telephone_number'", TextView.class);
    // Next is wired only for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'WidgetClickOther'");
    view2131624574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.edt_num = null;
    target.btn_repeat_send = null;
    target.tv_telephone_number = null;

    view2131624871.setOnClickListener(null);
    view2131624871 = null;
    view2131624574.setOnClickListener(null);
    view2131624574 = null;
  }
}
