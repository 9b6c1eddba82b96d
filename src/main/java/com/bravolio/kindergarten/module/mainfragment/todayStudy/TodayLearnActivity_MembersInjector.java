/*
 * Sets a TodayLearnActivity's injected fields from two providers: the presenter through the base
 * activity's injector and the list adapter directly. injectMembers throws NullPointerException for
 * a null activity. Each injection takes a fresh get() from each provider, so whether instances are
 * shared depends on how those providers are scoped.
 */
package com.bravolio.kindergarten.module.mainfragment.todayStudy;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayLearnActivity_MembersInjector implements MembersInjector<TodayLearnActivity> {
  private final Provider<IBasePresenter> mPresenterProvider;
  private final Provider<BaseQuickAdapter> mAdapterProvider;

  public TodayLearnActivity_MembersInjector(Provider<IBasePresenter> mPresenterProvider, Provider<BaseQuickAdapter> mAdapterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<TodayLearnActivity> create(Provider<IBasePresenter> mPresenterProvider, Provider<BaseQuickAdapter> mAdapterProvider) {
    return new TodayLearnActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(TodayLearnActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mAdapter = mAdapterProvider.get();
  }

  /**
   * Sets only the adapter field, for callers that inject fields one at a time.
   */
  public static void injectMAdapter(TodayLearnActivity instance, Provider<BaseQuickAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
