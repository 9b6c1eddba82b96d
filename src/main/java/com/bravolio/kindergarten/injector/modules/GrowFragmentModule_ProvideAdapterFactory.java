/*
 * Wraps GrowFragmentModule so Dagger can request an AddAcountItemsAdapter; create stores the
 * module and get forwards to provideAdapter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.AddAcountItemsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrowFragmentModule_ProvideAdapterFactory implements Factory<AddAcountItemsAdapter> {
  private final GrowFragmentModule module;

  public GrowFragmentModule_ProvideAdapterFactory(GrowFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AddAcountItemsAdapter get() {  
    // Uncached: two get() calls make two provideAdapter calls, and a null adapter becomes
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAcountItemsAdapter> create(GrowFragmentModule module) {  
    return new GrowFragmentModule_ProvideAdapterFactory(module);
  }
}
