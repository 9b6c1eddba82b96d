/*
 * Wraps MainActivityModule as a Factory<IRxBusPresenter>; DaggerMainActivityComponent places it
 * behind DoubleCheck, so there its get() runs at most once per component.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.base.IRxBusPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePresenterFactory implements Factory<IRxBusPresenter> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidePresenterFactory(MainActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IRxBusPresenter get() {  
    // Without that wrapper every get() would call providePresenter again; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRxBusPresenter> create(MainActivityModule module) {  
    return new MainActivityModule_ProvidePresenterFactory(module);
  }
}
