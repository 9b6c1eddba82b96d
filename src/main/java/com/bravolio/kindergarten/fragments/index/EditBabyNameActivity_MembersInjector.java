/*
 * Injects the presenter into an EditBabyNameActivity. create wraps a presenter provider, and
 * injectMembers hands that provider to BaseActivity_MembersInjector.injectMPresenter, which fills
 * the mPresenter field the activity inherits.
 */
package com.bravolio.kindergarten.fragments.index;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.IEditBabyNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBabyNameActivity_MembersInjector implements MembersInjector<EditBabyNameActivity> {
  private final Provider<IEditBabyNamePresenter> mPresenterProvider;

  public EditBabyNameActivity_MembersInjector(Provider<IEditBabyNamePresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditBabyNameActivity> create(Provider<IEditBabyNamePresenter> mPresenterProvider) {  
      return new EditBabyNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditBabyNameActivity instance) {  
    // Rejects a null activity up front with a NullPointerException before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the inherited presenter is injected; this activity declares no injected fields of its
    // own.
    BaseActivity_MembersInjector.<IEditBabyNamePresenter>injectMPresenter(instance, mPresenterProvider);
  }
}
