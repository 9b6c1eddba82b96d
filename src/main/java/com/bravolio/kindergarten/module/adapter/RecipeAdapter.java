/*
 * Declares a raw-typed adapter that uses the recipe activity as its context; it reports layout
 * resource 0, and its convert binds nothing to a row.
 */
package com.bravolio.kindergarten.module.adapter;

import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeActivity;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class RecipeAdapter extends BaseQuickAdapter {


    public RecipeAdapter(RecipeActivity mActivity) {
        super(mActivity);
    }

    @Override
    protected int attachLayoutRes() {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

    }
}
