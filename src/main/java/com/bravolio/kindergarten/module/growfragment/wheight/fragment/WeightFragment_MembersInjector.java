/*
 * Fills a WeightFragment's injected fields from two providers: the presenter goes through
 * BaseFragment_MembersInjector.injectMPresenter, and the item adapter is assigned straight to
 * mAdapter. create is a static factory that only wraps the constructor. injectMembers rejects a
 * null fragment with a NullPointerException before it sets any field. injectMAdapter sets the
 * adapter alone.
 */
package com.bravolio.kindergarten.module.growfragment.wheight.fragment;

import com.bravolio.kindergarten.module.adapter.WeightFragmentItemsAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightFragment_MembersInjector implements MembersInjector<WeightFragment> {
  private final Provider<IWHeightFragmentPresenter> mPresenterProvider;

  private final Provider<WeightFragmentItemsAdapter> mAdapterProvider;

  public WeightFragment_MembersInjector(
      Provider<IWHeightFragmentPresenter> mPresenterProvider,
      Provider<WeightFragmentItemsAdapter> mAdapterProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when get() is called on it.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<WeightFragment> create(
      Provider<IWHeightFragmentPresenter> mPresenterProvider,
      Provider<WeightFragmentItemsAdapter> mAdapterProvider) {
    return new WeightFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(WeightFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set through the base class's helper, which owns that inherited field; the
    // adapter is set afterwards from its own provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mAdapter = mAdapterProvider.get();
  }

  /**
   * Sets only mAdapter and leaves the presenter untouched; a null instance fails on the field
   * write and gets no explicit message.
   */
  public static void injectMAdapter(
      WeightFragment instance, Provider<WeightFragmentItemsAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
