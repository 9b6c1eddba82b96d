/*
 * Binds the list RecyclerView into the activity after the base class has bound its own views, and
 * clears that field again in unbind.
 */
package com.bravolio.kindergarten.module.mainfragment.notice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class SchoolNoticeActivity_ViewBinding<T extends SchoolNoticeActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SchoolNoticeActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the layout has no rv_news_list view, instead of leaving the field null.
        target.rv_announcement_recyle = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'rv_announcement_recyle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rv_announcement_recyle = null;
    }
}
