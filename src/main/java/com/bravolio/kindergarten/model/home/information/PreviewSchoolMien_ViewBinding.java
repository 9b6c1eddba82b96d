/*
 * Fills PreviewSchoolMien's two view fields from the layout by id when constructed, and nulls them
 * in unbind after the superclass unbinds. The fields must be bound before the activity's initViews
 * touches the WebView.
 */
package com.bravolio.kindergarten.model.home.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class PreviewSchoolMien_ViewBinding<T extends PreviewSchoolMien> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public PreviewSchoolMien_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id, or a view of another type, makes binding fail with an error that names this
    // field.
    target.show_wv = Utils.findRequiredViewAsType(source, R.id.show_wv, "field 'show_wv'", WebView.class);
    target.loading_main = Utils.findRequiredViewAsType(source, R.id.loading_main, "field 'loading_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.show_wv = null;
    target.loading_main = null;
  }
}
