/*
 * Supplies the activity's presenter: create wraps a presenter Provider, and injectMembers rejects
 * a null activity and hands the activity and provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyInfoActivity_MembersInjector implements MembersInjector<BabyInfoActivity> {
  private final Provider<IBabyInfoPresenter> mPresenterProvider;

  public BabyInfoActivity_MembersInjector(Provider<IBabyInfoPresenter> mPresenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored
    // without a check.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BabyInfoActivity> create(
      Provider<IBabyInfoPresenter> mPresenterProvider) {
    return new BabyInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BabyInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
