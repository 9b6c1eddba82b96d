/*
 * Bridges DynamicModule to Dagger as a Factory<IDynamicPresenter>, built through create with one
 * module that every get() then consults.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.IDynamicPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicModule_ProvidePresenterFactory implements Factory<IDynamicPresenter> {
  private final DynamicModule module;

  public DynamicModule_ProvidePresenterFactory(DynamicModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IDynamicPresenter get() {  
    // checkNotNull passes a non-null presenter straight through and turns a null one into
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDynamicPresenter> create(DynamicModule module) {  
    return new DynamicModule_ProvidePresenterFactory(module);
  }
}
