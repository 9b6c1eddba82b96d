/*
 * Injects a MainActivity by passing it and the IRxBusPresenter provider to
 * BaseActivity_MembersInjector.injectMPresenter; this class adds no member injection of its own.
 * create() and the constructor both just store the provider.
 */
package com.bravolio.kindergarten.module;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;
import com.bravolio.kindergarten.module.base.IRxBusPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IRxBusPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<IRxBusPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IRxBusPresenter> mPresenterProvider) {  
      return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // Null is rejected before the provider is touched, so no presenter is obtained when there is
    // no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The explicit type argument binds the base method's presenter type to IRxBusPresenter.
    BaseActivity_MembersInjector.<IRxBusPresenter>injectMPresenter(instance, mPresenterProvider);
  }
}
