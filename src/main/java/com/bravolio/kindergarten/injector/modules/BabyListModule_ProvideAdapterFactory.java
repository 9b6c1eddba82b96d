/*
 * Turns BabyListModule.provideAdapter into a Factory<BabyListAdapter>; create is a static shortcut
 * for the constructor.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.BabyListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BabyListModule_ProvideAdapterFactory implements Factory<BabyListAdapter> {
  private final BabyListModule module;

  public BabyListModule_ProvideAdapterFactory(BabyListModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BabyListAdapter get() {  
    // Returns the module's adapter unchanged, or throws NullPointerException with the message
    // below when the module gives null; nothing is cached.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BabyListAdapter> create(BabyListModule module) {  
    return new BabyListModule_ProvideAdapterFactory(module);
  }
}
