/*
 * Fills the inherited presenter field of a BaseFragment from a Provider. injectMembers() rejects a
 * null fragment, and the static injectMPresenter() assigns the field for a subclass injector
 * without that check.
 */
package com.bravolio.kindergarten.module.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends IBasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {  
    // Only evaluated with assertions enabled; without them a null provider shows up at the first
    // injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends IBasePresenter> MembersInjector<BaseFragment<T>> create(Provider<T> mPresenterProvider) {  
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field; the subclasses' injectors call this for the field they inherit.
   */
  public static <T extends IBasePresenter> void injectMPresenter(
      BaseFragment<T> instance, Provider<T> mPresenterProvider) {
    // Does the same assignment as injectMembers() but without the null-instance check.
    instance.mPresenter = mPresenterProvider.get();
  }
}
