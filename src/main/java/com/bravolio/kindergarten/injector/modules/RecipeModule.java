/*
 * Activity-scoped Dagger module for RecipeActivity that holds a school id. It provides a
 * RecipePresenter, bound as IRecipePresenter and built from the activity and that id, plus a
 * RecipeDayAdapter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.adapter.RecipeDayAdapter;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.IRecipePresenter;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeActivity;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipePresenter;

import dagger.Provides;

@dagger.Module
public class RecipeModule {

        private final RecipeActivity mActivity;
        private final String mSchoolid;

        public RecipeModule(RecipeActivity mActivity,String schoolid) {

                this.mActivity = mActivity;
                mSchoolid = schoolid;
        }
        @PerActivity
        @Provides
        public IRecipePresenter providePresenter(){
                return  new RecipePresenter(mActivity,mSchoolid);


        }

        @PerActivity
        @Provides
        public RecipeDayAdapter provideAdapter(){
                // The adapter is given the activity's support FragmentManager, read when the
                // adapter is provided, along with the activity itself.
                return  new RecipeDayAdapter(mActivity.getSupportFragmentManager(),mActivity);


        }
}
