/*
 * Exposes BabyInfoModule.providePresenter as a Factory<IBabyInfoPresenter> that holds one module
 * reference for its whole life.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.mainfragment.babyInfo.IBabyInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BabyInfoModule_ProvidePresenterFactory implements Factory<IBabyInfoPresenter> {
  private final BabyInfoModule module;

  public BabyInfoModule_ProvidePresenterFactory(BabyInfoModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IBabyInfoPresenter get() {  
    // Every call reaches the module again, so repeated gets give whatever the module returns each
    // time; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBabyInfoPresenter> create(BabyInfoModule module) {  
    return new BabyInfoModule_ProvidePresenterFactory(module);
  }
}
