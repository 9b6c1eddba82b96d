/*
 * Assigns the activity's five bound views from the inflated layout and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * has another type, naming the field in the message.
 */
package com.bravolio.kindergarten.module.growfragment.wheight;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class SetHWeightActivity_ViewBinding<T extends SetHWeightActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SetHWeightActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.wheelview_container, "field 'mFrameLayout'", ViewGroup.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvInputWheight = Utils.findRequiredViewAsType(source, R.id.tv_input_wheight, "field 'mTvInputWheight'", TextView.class);
        target.mIvSetHweight = Utils.findRequiredViewAsType(source, R.id.iv_set_hweight, "field 'mIvSetHweight'", ImageView.class);
        target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'mEditNum'", EditText.class);
    }

    @Override
    public void unbind() {
        // Held in a local before super.unbind so the fields can still be set to null afterwards,
        // which drops the activity's references to these views.
        T target = this.target;

        super.unbind();

        target.mFrameLayout = null;
        target.mTvUnit = null;
        target.mTvInputWheight = null;
        target.mIvSetHweight = null;
        target.mEditNum = null;
    }
}
