/*
 * Exposes RecipeFragmentModule.provideAdapter as a Factory<RecipeFragmentAdapter>; create is a
 * static shortcut to the constructor.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.RecipeFragmentAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeFragmentModule_ProvideAdapterFactory implements Factory<RecipeFragmentAdapter> {
  private final RecipeFragmentModule module;

  public RecipeFragmentModule_ProvideAdapterFactory(RecipeFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public RecipeFragmentAdapter get() {  
    // Nothing is cached between calls, so each get() asks the module again; a null adapter throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipeFragmentAdapter> create(RecipeFragmentModule module) {  
    return new RecipeFragmentModule_ProvideAdapterFactory(module);
  }
}
