/*
 * Lets Dagger get a WeightFragmentItemsAdapter from WeightFragmentModule: each get() calls
 * provideAdapter() and checks the result against null. The module field is final and set once by
 * the constructor.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.WeightFragmentItemsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeightFragmentModule_ProvideAdapterFactory implements Factory<WeightFragmentItemsAdapter> {
  private final WeightFragmentModule module;

  public WeightFragmentModule_ProvideAdapterFactory(WeightFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public WeightFragmentItemsAdapter get() {  
    // A null return becomes a NullPointerException here, so callers never receive a null adapter
    // from this factory.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeightFragmentItemsAdapter> create(WeightFragmentModule module) {  
    return new WeightFragmentModule_ProvideAdapterFactory(module);
  }
}
