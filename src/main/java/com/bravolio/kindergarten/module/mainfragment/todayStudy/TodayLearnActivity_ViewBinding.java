/*
 * Binds the RecyclerView with id rv_news_list into the activity's field on construction and clears
 * it on unbind, on top of the base activity's bindings. findRequiredViewAsType fails if the layout
 * lacks that view or if it is not a RecyclerView.
 */
package com.bravolio.kindergarten.module.mainfragment.todayStudy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class TodayLearnActivity_ViewBinding<T extends TodayLearnActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TodayLearnActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rv_today_learn_recycler = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'rv_today_learn_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Base bindings are released first and then this field, so after unbind the activity holds no
    // reference to the list view.
    super.unbind();

    target.rv_today_learn_recycler = null;
  }
}
