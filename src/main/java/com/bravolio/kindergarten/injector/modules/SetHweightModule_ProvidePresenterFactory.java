/*
 * Bridges SetHweightModule.providePresenter() to Dagger as a Factory of ISetHWeightPresenter:
 * every get() goes to the module, and a null result is rejected.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.growfragment.wheight.ISetHWeightPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetHweightModule_ProvidePresenterFactory implements Factory<ISetHWeightPresenter> {
  private final SetHweightModule module;

  public SetHweightModule_ProvidePresenterFactory(SetHweightModule module) {  
    // With assertions disabled this line does nothing, so a null module is only noticed when get()
    // dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public ISetHWeightPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISetHWeightPresenter> create(SetHweightModule module) {  
    return new SetHweightModule_ProvidePresenterFactory(module);
  }
}
