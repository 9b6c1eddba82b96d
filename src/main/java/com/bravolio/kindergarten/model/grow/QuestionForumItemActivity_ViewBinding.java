/*
 * Binds a QuestionForumItemActivity to its layout. The constructor finds the edit box, recycler
 * list, swipe-refresh container and WebView by id and stores them in the target's fields. It also
 * puts a debounced click handler on the discuss icon that forwards to the activity's
 * WidgetClickOther. unbind lets the superclass unbind first, then clears those fields and removes
 * the listener, so the views no longer hold the activity.
 */
package com.bravolio.kindergarten.model.grow;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class QuestionForumItemActivity_ViewBinding<T extends QuestionForumItemActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the discuss icon so that unbind can detach its listener later.
   */
  private View view2131624255;

  @UiThread
  public QuestionForumItemActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails at bind time if the id is missing or has another type; the
    // quoted text names the field in that error.
    target.et_forum_content = Utils.findRequiredViewAsType(source, R.id.et_forum_content, "field 'et_forum_content'", EditText.class);
    target.rv_question_forum_item_recycler = Utils.findRequiredViewAsType(source, R.id.rv_question_forum_item_recycler, "field 'rv_question_forum_item_recycler'", RecyclerView.class);
    target.srl_question_forum_list = Utils.findRequiredViewAsType(source, R.id.srl_question_forum_list, "field 'srl_question_forum_list'", SwipeRefreshLayout.class);
    target.wv_forum_item_first_content = Utils.findRequiredViewAsType(source, R.id.wv_forum_item_first_content, "field 'wv_forum_item_first_content'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_forum_discuss, "method 'WidgetClickOther'");
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before the superclass unbinds, so the field resets below still have it.
    T target = this.target;
    super.unbind();

    target.et_forum_content = null;
    target.rv_question_forum_item_recycler = null;
    target.srl_question_forum_list = null;
    target.wv_forum_item_first_content = null;

    view2131624255.setOnClickListener(null);
    view2131624255 = null;
  }
}
