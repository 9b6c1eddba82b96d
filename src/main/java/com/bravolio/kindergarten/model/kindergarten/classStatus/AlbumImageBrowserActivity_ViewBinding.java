/*
 * Binds the activity's viewpager field to the R.id.viewpager view after the base binding runs, and
 * clears that field after the base unbind.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class AlbumImageBrowserActivity_ViewBinding<T extends AlbumImageBrowserActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AlbumImageBrowserActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout has no such view or if the view is not a ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewpager = null;
  }
}
