/*
 * Provides HeightFragmentItemsAdapter from HeightFragmentModule through Dagger's Factory
 * interface; the module is fixed at construction and never replaced.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.HeightFragmentItemsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeightFragmentModule_ProvideAdapterFactory implements Factory<HeightFragmentItemsAdapter> {
  private final HeightFragmentModule module;

  public HeightFragmentModule_ProvideAdapterFactory(HeightFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HeightFragmentItemsAdapter get() {  
    // Each call hands back whatever the module returns on that call, with no caching, and
    // checkNotNull converts a null adapter into NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HeightFragmentItemsAdapter> create(HeightFragmentModule module) {  
    return new HeightFragmentModule_ProvideAdapterFactory(module);
  }
}
