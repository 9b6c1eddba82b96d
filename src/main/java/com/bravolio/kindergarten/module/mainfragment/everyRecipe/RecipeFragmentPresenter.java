/*
 * Meets the base presenter contract for RecipeFragment with empty methods; its constructor stores
 * nothing, so calls have no effect.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public class RecipeFragmentPresenter implements IBasePresenter {

    public RecipeFragmentPresenter(RecipeFragment mActivity) {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
