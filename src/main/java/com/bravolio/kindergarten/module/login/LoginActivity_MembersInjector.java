/*
 * Injects a LoginActivity by handing it, along with the ILoginPresenter provider, to
 * BaseActivity_MembersInjector.injectMPresenter; nothing else is injected here.
 */
package com.bravolio.kindergarten.module.login;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ILoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<ILoginPresenter> mPresenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider is passed on into
    // injectMPresenter.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ILoginPresenter> mPresenterProvider) {  
      return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The type argument ILoginPresenter ties the base injector's presenter parameter to this
    // screen's presenter interface.
    BaseActivity_MembersInjector.<ILoginPresenter>injectMPresenter(instance, mPresenterProvider);
  }
}
