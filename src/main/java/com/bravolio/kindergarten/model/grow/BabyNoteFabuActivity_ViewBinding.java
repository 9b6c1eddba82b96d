/*
 * Butter Knife view binding for BabyNoteFabuActivity: it fills the title and editor fields, routes
 * clicks on iv_take and iv_photo to WidgetClickOther, and unbind undoes all of it.
 */
package com.bravolio.kindergarten.model.grow;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;
import com.stone.richeditor.RichTextEditor;

public class BabyNoteFabuActivity_ViewBinding<T extends BabyNoteFabuActivity> extends BaseActivity_ViewBinding<T>{

    private View takeView;
    private View photoView;

    @UiThread
    public BabyNoteFabuActivity_ViewBinding(final T target, View view) {
        super(target,view);
        // The findRequired calls throw if the layout lacks the id, naming the field or method in
        // the message.
        target.et_fabu_title = Utils.findRequiredViewAsType(view, R.id.et_fabu_title, "field 'et_fabu_title'", EditText.class);
        target.editor = Utils.findRequiredViewAsType(view, R.id.et_fabu_content, "field 'editor'", RichTextEditor.class);
        View view1 = Utils.findRequiredView(view, R.id.iv_take, "method 'WidgetClickOther'");
        takeView = view1;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // double tap opens one picker.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.WidgetClickOther(p1);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.iv_photo, "method 'WidgetClickOther'");
        photoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.WidgetClickOther(p1);
            }
        });
    }

    /**
     * Clears both fields and both listeners, and keeps each clickable view only until its listener
     * is removed, so the binding holds no references to the activity's views afterwards.
     */
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.et_fabu_title = null;
        target.editor = null;
        takeView.setOnClickListener(null);
        takeView = null;
        photoView.setOnClickListener(null);
        photoView = null;
    }
}
