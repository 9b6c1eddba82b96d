/*
 * Binds RecipeFragment's recycler view by id on top of the base fragment binding, and clears it
 * again in unbind. The lookup fails if no view with that id and type exists.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseFragment_ViewBinding;

public class RecipeFragment_ViewBinding<T extends RecipeFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public RecipeFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mRvRecipeList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRvRecipeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRvRecipeList = null;

  }
}
