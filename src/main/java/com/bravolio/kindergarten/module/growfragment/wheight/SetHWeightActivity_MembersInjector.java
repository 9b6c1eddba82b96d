/*
 * Dagger injector that fills SetHWeightActivity's presenter from a provider by delegating to
 * BaseActivity_MembersInjector.injectMPresenter; create is a factory for it.
 */
package com.bravolio.kindergarten.module.growfragment.wheight;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetHWeightActivity_MembersInjector
    implements MembersInjector<SetHWeightActivity> {
  private final Provider<ISetHWeightPresenter> mPresenterProvider;

  public SetHWeightActivity_MembersInjector(Provider<ISetHWeightPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetHWeightActivity> create(
      Provider<ISetHWeightPresenter> mPresenterProvider) {
    return new SetHWeightActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetHWeightActivity instance) {
    // Injecting into null fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
