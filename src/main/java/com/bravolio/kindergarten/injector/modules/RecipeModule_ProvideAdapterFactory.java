/*
 * Makes RecipeModule.provideAdapter available as a Factory<RecipeDayAdapter> bound to one module
 * instance.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.RecipeDayAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeModule_ProvideAdapterFactory implements Factory<RecipeDayAdapter> {
  private final RecipeModule module;

  public RecipeModule_ProvideAdapterFactory(RecipeModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public RecipeDayAdapter get() {  
    // Uncached: every get() calls provideAdapter, and a null adapter turns into
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipeDayAdapter> create(RecipeModule module) {  
    return new RecipeModule_ProvideAdapterFactory(module);
  }
}
