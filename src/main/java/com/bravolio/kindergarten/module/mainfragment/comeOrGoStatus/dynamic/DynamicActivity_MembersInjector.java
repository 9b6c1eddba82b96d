/*
 * Sets an activity's presenter from a provider. injectMembers rejects a null activity with
 * NullPointerException and passes everything else to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicActivity_MembersInjector implements MembersInjector<DynamicActivity> {
  private final Provider<IDynamicPresenter> mPresenterProvider;

  public DynamicActivity_MembersInjector(Provider<IDynamicPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DynamicActivity> create(Provider<IDynamicPresenter> mPresenterProvider) {
      return new DynamicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
