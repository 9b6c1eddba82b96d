/*
 * Acts as a Factory<IMainFragmentPresenter> bound to one MainFragmentModule, forwarding each get()
 * to its providePresenter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.fragment.IMainFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_ProvidePresenterFactory implements Factory<IMainFragmentPresenter> {
  private final MainFragmentModule module;

  public MainFragmentModule_ProvidePresenterFactory(MainFragmentModule module) {  
    // Only evaluated with assertions enabled; otherwise a null module passes and the first get()
    // then throws NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public IMainFragmentPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMainFragmentPresenter> create(MainFragmentModule module) {  
    return new MainFragmentModule_ProvidePresenterFactory(module);
  }
}
