/*
 * Dagger members injector for BabyListActivity. It holds providers for the presenter and the
 * adapter. injectMembers sets mPresenter through the BaseActivity injector and mBabyListAdapter
 * from its provider, calling get() on each provider once per injection. A null activity throws
 * NullPointerException.
 */
package com.bravolio.kindergarten.module;

import com.bravolio.kindergarten.module.adapter.BabyListAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyListActivity_MembersInjector
    implements MembersInjector<BabyListActivity> {
  private final Provider<IBabyListPresenter> mPresenterProvider;

  private final Provider<BabyListAdapter> mBabyListAdapterProvider;

  public BabyListActivity_MembersInjector(Provider<IBabyListPresenter> mPresenterProvider, Provider<BabyListAdapter> mBabyListAdapterProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are accepted
    // here and fail later in injectMembers.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mBabyListAdapterProvider != null;
    this.mBabyListAdapterProvider = mBabyListAdapterProvider;
  }

  public static MembersInjector<BabyListActivity> create(Provider<IBabyListPresenter> mPresenterProvider, Provider<BabyListAdapter> mBabyListAdapterProvider) {
    return new BabyListActivity_MembersInjector(mPresenterProvider, mBabyListAdapterProvider);
  }

  @Override
  public void injectMembers(BabyListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mBabyListAdapter = mBabyListAdapterProvider.get();
  }

  /**
   * Sets only the adapter field and leaves mPresenter untouched.
   */
  public static void injectMBabyListAdapter(BabyListActivity instance, Provider<BabyListAdapter> mBabyListAdapterProvider) {
    instance.mBabyListAdapter = mBabyListAdapterProvider.get();
  }
}
