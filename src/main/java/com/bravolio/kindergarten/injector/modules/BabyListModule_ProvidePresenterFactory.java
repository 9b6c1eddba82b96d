/*
 * Lets Dagger obtain an IBabyListPresenter from a BabyListModule: the factory keeps the module
 * passed to create and forwards each get() to providePresenter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.IBabyListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BabyListModule_ProvidePresenterFactory implements Factory<IBabyListPresenter> {
  private final BabyListModule module;

  public BabyListModule_ProvidePresenterFactory(BabyListModule module) {  
    // Checked only with assertions enabled; a null module would otherwise surface as
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IBabyListPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBabyListPresenter> create(BabyListModule module) {  
    return new BabyListModule_ProvidePresenterFactory(module);
  }
}
