/*
 * Injects only the presenter into AskLeaveActivity, handing the stored provider to
 * BaseActivity_MembersInjector.injectMPresenter. create only wraps the constructor, and
 * injectMembers throws a NullPointerException with a message for a null activity before injecting
 * anything.
 */
package com.bravolio.kindergarten.module.mainfragment.askLeave;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskLeaveActivity_MembersInjector implements MembersInjector<AskLeaveActivity> {
  private final Provider<IAskLeavePresenter> mPresenterProvider;

  public AskLeaveActivity_MembersInjector(Provider<IAskLeavePresenter> mPresenterProvider) {
    // The assert guards against a null provider only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskLeaveActivity> create(
      Provider<IAskLeavePresenter> mPresenterProvider) {
    return new AskLeaveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskLeaveActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
