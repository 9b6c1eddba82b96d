/*
 * Binds RecipeActivity's pager, tab layout and date label by id, on top of the base activity
 * binding. It routes clicks on the previous-week and next-week labels to WidgetClickOther. unbind
 * undoes both: it nulls the fields and removes the listeners. The two clickable views are held in
 * fields so unbind can reach them later.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class RecipeActivity_ViewBinding<T extends RecipeActivity> extends BaseActivity_ViewBinding<T> {
  private View onweekView;

  private View nextweekView;

  @UiThread
  public RecipeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required lookups fail when the id is missing or the view has another type, rather than
    // leaving a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_onweek, "method 'WidgetClickOther'");
    onweekView = view;
    // Both labels share one handler; WidgetClickOther tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WidgetClickOther(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextweek, "method 'WidgetClickOther'");
    nextweekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WidgetClickOther(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvDate = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // captured through target.
    onweekView.setOnClickListener(null);
    onweekView = null;
    nextweekView.setOnClickListener(null);
    nextweekView = null;

  }
}
