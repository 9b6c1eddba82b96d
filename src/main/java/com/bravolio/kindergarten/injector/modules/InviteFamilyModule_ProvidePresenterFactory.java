/*
 * Supplies IInviteFamilyPresenter by delegating to the InviteFamilyModule passed to create,
 * through Dagger's Factory interface.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.growfragment.manageaccount.IInviteFamilyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteFamilyModule_ProvidePresenterFactory implements Factory<IInviteFamilyPresenter> {
  private final InviteFamilyModule module;

  public InviteFamilyModule_ProvidePresenterFactory(InviteFamilyModule module) {  
    // Checked only when assertions are on; otherwise a null module is stored and the
    // NullPointerException appears at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IInviteFamilyPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IInviteFamilyPresenter> create(InviteFamilyModule module) {  
    return new InviteFamilyModule_ProvidePresenterFactory(module);
  }
}
