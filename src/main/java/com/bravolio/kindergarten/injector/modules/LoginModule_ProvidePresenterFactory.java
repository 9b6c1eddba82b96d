/*
 * Feeds LoginModule.providePresenter into Dagger as a Factory<ILoginPresenter>;
 * DaggerLoginComponent wraps it in DoubleCheck, so there its get() runs at most once per
 * component.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.login.ILoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvidePresenterFactory implements Factory<ILoginPresenter> {
  private final LoginModule module;

  public LoginModule_ProvidePresenterFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginPresenter get() {  
    // On its own this get() is uncached; a null presenter throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginPresenter> create(LoginModule module) {  
    return new LoginModule_ProvidePresenterFactory(module);
  }
}
