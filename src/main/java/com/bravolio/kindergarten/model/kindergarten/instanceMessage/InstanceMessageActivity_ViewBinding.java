/*
 * Binds InstanceMessageActivity's three view fields by id and routes clicks on the linkman row to
 * WidgetClickOther. unbind first lets the base class unbind, then clears those fields and the
 * listener.
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class InstanceMessageActivity_ViewBinding<T extends InstanceMessageActivity> extends BaseActivity_ViewBinding<T> {
  private View relativelayoutClassLinkmanView;

  @UiThread
  public InstanceMessageActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the view is missing or is of another type, so layout ids must stay in
    // step with these fields.
    target.loading_main = Utils.findRequiredViewAsType(source, R.id.loading_main, "field 'loading_main'", LinearLayout.class);
    target.loading_no_recourse = Utils.findRequiredViewAsType(source, R.id.loading_no_recourse, "field 'loading_no_recourse'", LinearLayout.class);
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relativelayout_class_linkman, "method 'WidgetClickOther'");
    relativelayoutClassLinkmanView = view;
    // The debouncing listener ignores further clicks until the one in progress has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), which clears this.target.
    T target = this.target;
    super.unbind();

    target.loading_main = null;
    target.loading_no_recourse = null;
    target.conversationListView = null;

    relativelayoutClassLinkmanView.setOnClickListener(null);
    relativelayoutClassLinkmanView = null;
  }
}
