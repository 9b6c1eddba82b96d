/*
 * Dagger Factory for InfomartrionItemsAdapter that forwards each get() to
 * FindFragmentModule.provideInformationAdapter(). Because that method constructs a new adapter,
 * every call yields a fresh instance.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.InfomartrionItemsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindFragmentModule_ProvideInformationAdapterFactory implements Factory<InfomartrionItemsAdapter> {
  private final FindFragmentModule module;

  public FindFragmentModule_ProvideInformationAdapterFactory(FindFragmentModule module) {  
    // This check is active only with JVM assertions enabled; without them a null module fails
    // later, at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public InfomartrionItemsAdapter get() {  
    // A null adapter from the module becomes a NullPointerException with the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideInformationAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InfomartrionItemsAdapter> create(FindFragmentModule module) {  
    return new FindFragmentModule_ProvideInformationAdapterFactory(module);
  }
}
