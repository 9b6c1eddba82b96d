/*
 * Declares the PerFragment-scoped component that DaggerRecipeFragmentComponent implements, so its
 * Builder demands a RecipeFragmentModule and an ApplicationComponent before inject can fill a
 * RecipeFragment.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.injector.modules.RecipeFragmentModule;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {RecipeFragmentModule.class}
)
public interface RecipeFragmentComponent {
    void inject(RecipeFragment recipeFragment);
}
