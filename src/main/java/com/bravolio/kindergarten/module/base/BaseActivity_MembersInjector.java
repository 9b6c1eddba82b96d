/*
 * Fills the inherited presenter field of a BaseActivity from a Provider. injectMembers() checks
 * the instance and assigns one presenter fetched per call; the static injectMPresenter() makes the
 * same assignment without that check.
 */
package com.bravolio.kindergarten.module.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends IBasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, at the
    // first injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends IBasePresenter> MembersInjector<BaseActivity<T>> create(Provider<T> mPresenterProvider) {  
    return new BaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field; the subclasses' injectors call this for the field they inherit.
   */
  public static <T extends IBasePresenter> void injectMPresenter(
      BaseActivity<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
