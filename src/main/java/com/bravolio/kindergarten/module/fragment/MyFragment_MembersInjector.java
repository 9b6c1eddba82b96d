/*
 * Injects MyFragment's only member, the presenter, through the base fragment's injector, using a
 * provider typed as IBasePresenter. As with MainFragment, a null fragment is rejected before the
 * provider is asked for a value.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.base.BaseFragment_MembersInjector;
import com.bravolio.kindergarten.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final Provider<IBasePresenter> mPresenterProvider;

  public MyFragment_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
    // This check runs only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFragment> create(Provider<IBasePresenter> mPresenterProvider) {
    return new MyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
