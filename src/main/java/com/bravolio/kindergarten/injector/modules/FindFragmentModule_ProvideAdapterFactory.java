/*
 * Makes FindFragmentModule.provideAdapter available as a Factory<FindFragmentItemsAdapter>,
 * holding the module from create for every later call.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.FindFragmentItemsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindFragmentModule_ProvideAdapterFactory implements Factory<FindFragmentItemsAdapter> {
  private final FindFragmentModule module;

  public FindFragmentModule_ProvideAdapterFactory(FindFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FindFragmentItemsAdapter get() {  
    // No result is kept between calls; each get() asks the module again and throws
    // NullPointerException rather than return null.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindFragmentItemsAdapter> create(FindFragmentModule module) {  
    return new FindFragmentModule_ProvideAdapterFactory(module);
  }
}
