/*
 * Binds AskLeaveActivity's reason field and its two date labels. Taps on the start and end date
 * icons go to WidgetClickOther through debouncing listeners. The two clickable views are kept in
 * fields so that unbind can remove their listeners after it clears the three view references on
 * the target.
 */
package com.bravolio.kindergarten.module.mainfragment.askLeave;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class AskLeaveActivity_ViewBinding<T extends AskLeaveActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131624142;

  private View view2131624145;

  @UiThread
  public AskLeaveActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.text_reason = Utils.findRequiredViewAsType(source, R.id.editText_reason, "field 'text_reason'", EditText.class);
    target.tv_apply_leave = Utils.findRequiredViewAsType(source, R.id.tv_apply_leave, "field 'tv_apply_leave'", TextView.class);
    target.tv_apply_leave_endate = Utils.findRequiredViewAsType(source, R.id.tv_apply_leave_endate, "field 'tv_apply_leave_endate'", TextView.class);
    View view;
    // Both icons call the same method, which switches on the view id to open the start or the end
    // dialog.
    view = Utils.findRequiredView(source, R.id.iv_apply_leave_date, "method 'WidgetClickOther'");
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_apply_leave_enddate, "method 'WidgetClickOther'");
    view2131624145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for clearing its fields after the base unbind.
    T target = this.target;
    super.unbind();

    target.text_reason = null;
    target.tv_apply_leave = null;
    target.tv_apply_leave_endate = null;

    view2131624142.setOnClickListener(null);
    view2131624142 = null;
    view2131624145.setOnClickListener(null);
    view2131624145 = null;
  }
}
