/*
 * Supplies RecoderGrowAdapter instances to Dagger by calling the wrapped RecoderGrowModule's
 * provideAdapter() on every get(). This class keeps no cached value, so any reuse of an adapter
 * depends on the module.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.RecoderGrowAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecoderGrowModule_ProvideAdapterFactory implements Factory<RecoderGrowAdapter> {
  private final RecoderGrowModule module;

  public RecoderGrowModule_ProvideAdapterFactory(RecoderGrowModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public RecoderGrowAdapter get() {  
    // A null from the module fails here with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecoderGrowAdapter> create(RecoderGrowModule module) {  
    return new RecoderGrowModule_ProvideAdapterFactory(module);
  }
}
