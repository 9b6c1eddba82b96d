/*
 * Butter Knife binding for GrowFragment. The constructor finds the recycler view, send button,
 * comment field and comment container in the inflated layout, and routes send-button clicks to
 * WidgetClickOther. unbind clears those fields and the listener, after BaseFragment_ViewBinding
 * has handled the base-class bindings in each direction.
 */
package com.bravolio.kindergarten.module.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseFragment_ViewBinding;

public class GrowFragment_ViewBinding<T extends GrowFragment> extends BaseFragment_ViewBinding<T> {
  private View btnSendView;

  @UiThread
  public GrowFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRvBabyGrow = Utils.findRequiredViewAsType(source, R.id.rv_baby_grow, "field 'mRvBabyGrow'", RecyclerView.class);
    // One required lookup serves both the field and the click listener. The view is kept in
    // btnSendView so unbind can detach the listener after the target field is cleared.
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'WidgetClickOther'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    target.edt_comment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edt_comment'", EditText.class);
    target.relative_comment = Utils.findRequiredViewAsType(source, R.id.relative_comment, "field 'relative_comment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() runs, so the fields below stay reachable through
    // this local.
    T target = this.target;
    super.unbind();

    target.mRvBabyGrow = null;
    target.btn_send = null;
    target.edt_comment = null;
    target.relative_comment = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
