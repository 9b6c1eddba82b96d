/*
 * Binds the RecyclerView with id rv_news_list to mRvIdCardList after the base binding runs, and
 * clears it again on unbind.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class BindingIdCardActivity_ViewBinding<T extends BindingIdCardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BindingIdCardActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the layout lacks this id or the view there is not a
    // RecyclerView.
    target.mRvIdCardList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRvIdCardList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is captured first so its field can still be cleared after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.mRvIdCardList = null;
  }
}
