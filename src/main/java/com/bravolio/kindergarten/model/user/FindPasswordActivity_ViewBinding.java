/*
 * Connects FindPasswordActivity's annotated fields to views in its layout and routes btn_next taps
 * to WidgetClickOther. The constructor looks up each view by id and keeps the button so unbind can
 * detach its listener. After unbind the activity's three view fields are null.
 */
package com.bravolio.kindergarten.model.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener from btn_next.
     */
    private View view2131624574;

    @UiThread
    public FindPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or the view has another type.
        target.tv_password_prompt = Utils.findRequiredViewAsType(source, R.id.tv_password_prompt, "field 'tv_password_prompt'", TextView.class);
        target.edt_num = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edt_num'", EditText.class);
        target.relative_password = Utils.findRequiredViewAsType(source, R.id.relative_password, "field 'relative_password'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_next, "method 'WidgetClickOther'");
        view2131624574 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been processed, so a quick double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.WidgetClickOther(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind() runs, so the fields below are cleared
        // on the same activity.
        T target = this.target;

        super.unbind();
        target.tv_password_prompt = null;
        target.edt_num = null;
        target.relative_password = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // into the unbound activity.
        view2131624574.setOnClickListener(null);
        view2131624574 = null;
    }
}
