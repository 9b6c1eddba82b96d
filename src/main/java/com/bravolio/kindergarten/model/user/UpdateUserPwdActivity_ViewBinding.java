/*
 * Binds UpdateUserPwdActivity's three password fields and routes b_user_pwd_ok taps to
 * WidgetClickOther. The button view is kept so unbind can detach its listener. After unbind the
 * three EditText fields are null, so update must not run afterwards.
 */
package com.bravolio.kindergarten.model.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class UpdateUserPwdActivity_ViewBinding<T extends UpdateUserPwdActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the listener from b_user_pwd_ok.
     */
    private View view2131624279;

    @UiThread
    public UpdateUserPwdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // A missing id or a non-EditText view fails here with the quoted field name.
        target.et_user_pwd_login = Utils.findRequiredViewAsType(source, R.id.et_user_pwd_login, "field 'et_user_pwd_login'", EditText.class);
        target.et_user_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_user_pwd_new, "field 'et_user_pwd_new'", EditText.class);
        target.et_user_pwd_ok = Utils.findRequiredViewAsType(source, R.id.et_user_pwd_ok, "field 'et_user_pwd_ok'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.b_user_pwd_ok, "method 'WidgetClickOther'");
        view2131624279 = view;
        // The debounced listener drops a quick repeat tap, so one press sends at most one change
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.WidgetClickOther(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind() so the fields below are cleared on
        // this activity.
        T target = this.target;

        super.unbind();
        target.et_user_pwd_login = null;
        target.et_user_pwd_new = null;
        target.et_user_pwd_ok = null;

        // Removing the listener stops taps from reaching the unbound activity.
        view2131624279.setOnClickListener(null);
        view2131624279 = null;
    }
}
