/*
 * Lets Dagger obtain an IRecipePresenter from the RecipeModule passed to create, with one
 * providePresenter call per get().
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.mainfragment.everyRecipe.IRecipePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeModule_ProvidePresenterFactory implements Factory<IRecipePresenter> {
  private final RecipeModule module;

  public RecipeModule_ProvidePresenterFactory(RecipeModule module) {  
    // Skipped unless assertions are enabled; without them a null module is stored and only the
    // first get() fails.
    assert module != null;
    this.module = module;
  }

  @Override
  public IRecipePresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRecipePresenter> create(RecipeModule module) {  
    return new RecipeModule_ProvidePresenterFactory(module);
  }
}
