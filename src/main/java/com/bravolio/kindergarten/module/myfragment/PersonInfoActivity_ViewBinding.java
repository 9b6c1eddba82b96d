/*
 * Binds PersonInfoActivity's avatar and three text views from the layout. Clicks on the avatar and
 * on the name, gender and signature rows are routed to WidgetClickOther through debouncing
 * listeners. Each clicked view is kept in a field so unbind can remove its listener, and unbind
 * also clears the activity's view fields.
 */
package com.bravolio.kindergarten.module.myfragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;
import com.bravolio.kindergarten.util.image.CircleImageView;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131624165;

  private View view2131624166;

  private View view2131624169;

  private View view2131624782;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The avatar is bound both as a field and as a click target, so it opens the photo popup.
    view = Utils.findRequiredView(source, R.id.riv_add_logo, "field 'riv_add_logo' and method 'WidgetClickOther'");
    target.riv_add_logo = Utils.castView(view, R.id.riv_add_logo, "field 'riv_add_logo'", CircleImageView.class);
    view2131624165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sexy = Utils.findRequiredViewAsType(source, R.id.tv_sexy, "field 'tv_sexy'", TextView.class);
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    // These three rows are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.relative_iv_baby_name, "method 'WidgetClickOther'");
    view2131624166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_iv_baby_sexy, "method 'WidgetClickOther'");
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_iv_baby_person_name, "method 'WidgetClickOther'");
    view2131624782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.riv_add_logo = null;
    target.tv_name = null;
    target.tv_sexy = null;
    target.tv_person_name = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624782.setOnClickListener(null);
    view2131624782 = null;
  }
}
