/*
 * Binds the activity's WebView and loading layout from the inflated view after the base binding
 * has run. unbind calls the base unbind first and then clears both fields.
 */
package com.bravolio.kindergarten.model.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class InformationItemActivity_ViewBinding<T extends InformationItemActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public InformationItemActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the view is missing or has another type, so the layout must
    // contain both ids.
    target.show_wv = Utils.findRequiredViewAsType(source, R.id.show_wv, "field 'show_wv'", WebView.class);
    target.loading_main = Utils.findRequiredViewAsType(source, R.id.loading_main, "field 'loading_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.show_wv = null;
    target.loading_main = null;
  }
}
