/*
 * Lets Dagger request an InviteFamilyAdapter: create binds an InviteFamilyModule and each get()
 * calls its provideAdapter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.adapter.InviteFamilyAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteFamilyModule_ProvideAdapterFactory implements Factory<InviteFamilyAdapter> {
  private final InviteFamilyModule module;

  public InviteFamilyModule_ProvideAdapterFactory(InviteFamilyModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public InviteFamilyAdapter get() {  
    // Not cached, so every get() reaches the module; a null adapter ends in NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InviteFamilyAdapter> create(InviteFamilyModule module) {  
    return new InviteFamilyModule_ProvideAdapterFactory(module);
  }
}
