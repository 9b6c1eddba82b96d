/*
 * Provides SelectIItemsAdapter through Dagger's Factory interface by delegating to the
 * MainFragmentModule given to create.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.SelectIItemsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_ProvideAdapterFactory implements Factory<SelectIItemsAdapter> {
  private final MainFragmentModule module;

  public MainFragmentModule_ProvideAdapterFactory(MainFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectIItemsAdapter get() {  
    // Each get() calls provideAdapter again with no caching, and a null adapter becomes
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectIItemsAdapter> create(MainFragmentModule module) {  
    return new MainFragmentModule_ProvideAdapterFactory(module);
  }
}
