/*
 * Dagger members injector for AddAccountNumActivity: it holds a presenter provider and, on
 * injectMembers, hands it to BaseActivity_MembersInjector to set the activity's mPresenter. A null
 * activity throws NullPointerException.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountNumActivity_MembersInjector implements MembersInjector<AddAccountNumActivity> {
  private final Provider<IAddStudentRelative> mPresenterProvider;

  public AddAccountNumActivity_MembersInjector(Provider<IAddStudentRelative> mPresenterProvider) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider is accepted
    // here and fails later during injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddAccountNumActivity> create(Provider<IAddStudentRelative> mPresenterProvider) {  
      return new AddAccountNumActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddAccountNumActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
