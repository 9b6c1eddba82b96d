/*
 * Dagger Factory that obtains BabyGrowItemsAdapter instances by calling
 * GrowFragmentModule.provideGrowAdapter() on every get(), holding only the module reference.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.BabyGrowItemsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrowFragmentModule_ProvideGrowAdapterFactory implements Factory<BabyGrowItemsAdapter> {
  private final GrowFragmentModule module;

  public GrowFragmentModule_ProvideGrowAdapterFactory(GrowFragmentModule module) {  
    // This check runs only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BabyGrowItemsAdapter get() {  
    // Preconditions.checkNotNull turns a null adapter into a NullPointerException with the message
    // shown, rather than returning null to the injection site.
    return Preconditions.checkNotNull(
        module.provideGrowAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BabyGrowItemsAdapter> create(GrowFragmentModule module) {  
    return new GrowFragmentModule_ProvideGrowAdapterFactory(module);
  }
}
