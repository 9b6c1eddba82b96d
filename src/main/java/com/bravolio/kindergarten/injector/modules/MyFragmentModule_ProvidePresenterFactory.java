/*
 * Supplies the IBasePresenter built by MyFragmentModule through Dagger's Factory interface, with
 * the module fixed at creation.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.base.IBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFragmentModule_ProvidePresenterFactory implements Factory<IBasePresenter> {
  private final MyFragmentModule module;

  public MyFragmentModule_ProvidePresenterFactory(MyFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IBasePresenter get() {  
    // Forwards to providePresenter on every call without storing the result; a null presenter
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBasePresenter> create(MyFragmentModule module) {  
    return new MyFragmentModule_ProvidePresenterFactory(module);
  }
}
