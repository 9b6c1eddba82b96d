/*
 * Declares a PerActivity-scoped Dagger component for RecipeActivity, pairing RecipeModule with the
 * ApplicationComponent dependency to satisfy the activity's injected members.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.RecipeModule;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {RecipeModule.class}
)
public interface RecipeComponent {
    void inject(RecipeActivity recipeActivity);
}
