/*
 * Binds SettingPasswordActivity's four view fields to its layout and forwards btn_next taps to
 * WidgetClickOther. btn_next is both a field and the click source, so one lookup serves both, and
 * the view is kept for unbind. unbind clears all four fields and removes the listener.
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

public class SettingPasswordActivity_ViewBinding<T extends SettingPasswordActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131624574;

    @UiThread
    public SettingPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // A single lookup covers the field and the handler. castView then fails, naming the field,
        // if the view is not a Button.
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'WidgetClickOther'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        view2131624574 = view;
        // The debounced listener drops a quick repeat tap, so one confirm does not send the
        // register or change request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.WidgetClickOther(p0);
            }
        });
        // Each required lookup fails with the quoted field name if the id is absent from the
        // layout.
        target.edt_num = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edt_num'", EditText.class);
        target.edt_password_num = Utils.findRequiredViewAsType(source, R.id.edt_password_num, "field 'edt_password_num'", EditText.class);
        target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    }

    @Override
    public void unbind() {
        // Local copy taken before super.unbind() so the fields below are cleared on this activity.
        T target = this.target;

        super.unbind();
        target.btn_next = null;
        target.edt_num = null;
        target.edt_password_num = null;
        target.tv_telephone = null;

        // Detaching the listener stops later taps from reaching an activity whose fields are now
        // null.
        view2131624574.setOnClickListener(null);
        view2131624574 = null;
    }
}
