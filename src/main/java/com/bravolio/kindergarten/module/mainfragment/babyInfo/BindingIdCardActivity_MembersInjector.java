/*
 * Injects the activity's presenter by delegating to BaseActivity_MembersInjector.injectMPresenter
 * with the stored provider; the activity declares no injected fields of its own.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingIdCardActivity_MembersInjector implements MembersInjector<BindingIdCardActivity> {
  private final Provider<BindingIdCardPresenter> mPresenterProvider;

  public BindingIdCardActivity_MembersInjector(Provider<BindingIdCardPresenter> mPresenterProvider) {  
    // This null check is an assert, so it applies only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindingIdCardActivity> create(
      Provider<BindingIdCardPresenter> mPresenterProvider) {
    return new BindingIdCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindingIdCardActivity instance) {  
    // A null activity fails fast here, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
