/*
 * Fills a MainFragment's injected members from two providers: the presenter and the items adapter.
 * The static create factory builds the injector. injectMembers sets the presenter through the base
 * fragment's injector first, then takes the adapter from its provider.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.adapter.SelectIItemsAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<IMainFragmentPresenter> mPresenterProvider;

  private final Provider<SelectIItemsAdapter> selectIItemsAdapterProvider;

  public MainFragment_MembersInjector(
      Provider<IMainFragmentPresenter> mPresenterProvider,
      Provider<SelectIItemsAdapter> selectIItemsAdapterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert selectIItemsAdapterProvider != null;
    this.selectIItemsAdapterProvider = selectIItemsAdapterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<IMainFragmentPresenter> mPresenterProvider,
      Provider<SelectIItemsAdapter> selectIItemsAdapterProvider) {
    return new MainFragment_MembersInjector(mPresenterProvider, selectIItemsAdapterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null fragment fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.selectIItemsAdapter = selectIItemsAdapterProvider.get();
  }

  /**
   * Sets only the adapter and does no null check, so a null instance throws on the field write.
   */
  public static void injectSelectIItemsAdapter(
      MainFragment instance, Provider<SelectIItemsAdapter> selectIItemsAdapterProvider) {
    instance.selectIItemsAdapter = selectIItemsAdapterProvider.get();
  }
}
