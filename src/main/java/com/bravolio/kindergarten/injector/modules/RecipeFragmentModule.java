/*
 * Dagger module for RecipeFragment that provides a RecipeFragmentPresenter, bound as
 * IBasePresenter, and a RecipeFragmentAdapter. Both are constructed around the same fragment with
 * no other inputs.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.module.adapter.RecipeFragmentAdapter;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeFragment;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeFragmentPresenter;

import dagger.Provides;

/**
 * Fragment-scoped module; the field named mFragment holds the RecipeFragment.
 */
@dagger.Module
public class RecipeFragmentModule {
        private final RecipeFragment mFragment;


        public RecipeFragmentModule(RecipeFragment mFragment) {
                this.mFragment = mFragment;
        }
        @PerFragment
        @Provides
        public IBasePresenter providePresenter(){
                return  new RecipeFragmentPresenter(mFragment);


        }

        @PerFragment
        @Provides
        public RecipeFragmentAdapter provideAdapter(){
                return  new RecipeFragmentAdapter(mFragment);


        }
}
