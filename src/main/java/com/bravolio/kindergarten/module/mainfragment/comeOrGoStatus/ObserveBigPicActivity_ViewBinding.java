/*
 * Finds the required iv_big_pic ImageView in the source view and stores it on the
 * ObserveBigPicActivity target; unbind runs the base unbind and then clears that field.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class ObserveBigPicActivity_ViewBinding<T extends ObserveBigPicActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ObserveBigPicActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.iv_big_pic = Utils.findRequiredViewAsType(source, R.id.iv_big_pic, "field 'iv_big_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so its field can still be cleared once super.unbind
    // has run.
    T target = this.target;
    super.unbind();

    target.iv_big_pic = null;
  }
}
