/*
 * Injects a HeightFragment from two Dagger providers. injectMembers first sets the presenter
 * through BaseFragment's injector, then the adapter field, asking each provider for an instance on
 * every call.
 */
package com.bravolio.kindergarten.module.growfragment.wheight.fragment;

import com.bravolio.kindergarten.module.adapter.HeightFragmentItemsAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightFragment_MembersInjector implements MembersInjector<HeightFragment> {
  private final Provider<IWHeightFragmentPresenter> mPresenterProvider;

  private final Provider<HeightFragmentItemsAdapter> mAdapterProvider;

  public HeightFragment_MembersInjector(
      Provider<IWHeightFragmentPresenter> mPresenterProvider,
      Provider<HeightFragmentItemsAdapter> mAdapterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<HeightFragment> create(
      Provider<IWHeightFragmentPresenter> mPresenterProvider,
      Provider<HeightFragmentItemsAdapter> mAdapterProvider) {
    return new HeightFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(HeightFragment instance) {
    // Rejects a null fragment before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // Writes the package-private field directly, which works because this class is in the
    // fragment's package.
    instance.mAdapter = mAdapterProvider.get();
  }

  /**
   * Sets only the adapter, apart from the presenter.
   */
  public static void injectMAdapter(
      HeightFragment instance, Provider<HeightFragmentItemsAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
