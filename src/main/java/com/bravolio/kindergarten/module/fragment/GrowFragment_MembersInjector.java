/*
 * Dagger members injector for GrowFragment. It keeps one Provider per injected dependency, and
 * injectMembers pulls a fresh value from each one and writes it into the fragment. The presenter
 * goes through BaseFragment_MembersInjector's shared helper, because that field belongs to the
 * base class. The two adapters are assigned directly to fields this package can see. The static
 * inject helpers let another injector set one adapter at a time.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.adapter.AddAcountItemsAdapter;
import com.bravolio.kindergarten.module.adapter.BabyGrowItemsAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrowFragment_MembersInjector implements MembersInjector<GrowFragment> {
  private final Provider<IGrowFragmentPresenter> mPresenterProvider;

  private final Provider<AddAcountItemsAdapter> mAddAcountItemsAdapterProvider;

  private final Provider<BabyGrowItemsAdapter> mBabyGrowItemsAdapterProvider;

  public GrowFragment_MembersInjector(
      Provider<IGrowFragmentPresenter> mPresenterProvider,
      Provider<AddAcountItemsAdapter> mAddAcountItemsAdapterProvider,
      Provider<BabyGrowItemsAdapter> mBabyGrowItemsAdapterProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and surfaces later at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAddAcountItemsAdapterProvider != null;
    this.mAddAcountItemsAdapterProvider = mAddAcountItemsAdapterProvider;
    assert mBabyGrowItemsAdapterProvider != null;
    this.mBabyGrowItemsAdapterProvider = mBabyGrowItemsAdapterProvider;
  }

  public static MembersInjector<GrowFragment> create(
      Provider<IGrowFragmentPresenter> mPresenterProvider,
      Provider<AddAcountItemsAdapter> mAddAcountItemsAdapterProvider,
      Provider<BabyGrowItemsAdapter> mBabyGrowItemsAdapterProvider) {
    return new GrowFragment_MembersInjector(
        mPresenterProvider, mAddAcountItemsAdapterProvider, mBabyGrowItemsAdapterProvider);
  }

  @Override
  public void injectMembers(GrowFragment instance) {
    // A null target fails here, before any provider is asked for a value, so no dependency is
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mAddAcountItemsAdapter = mAddAcountItemsAdapterProvider.get();
    instance.mBabyGrowItemsAdapter = mBabyGrowItemsAdapterProvider.get();
  }

  public static void injectMAddAcountItemsAdapter(GrowFragment instance,
      Provider<AddAcountItemsAdapter> mAddAcountItemsAdapterProvider) {
    instance.mAddAcountItemsAdapter = mAddAcountItemsAdapterProvider.get();
  }

  public static void injectMBabyGrowItemsAdapter(GrowFragment instance,
      Provider<BabyGrowItemsAdapter> mBabyGrowItemsAdapterProvider) {
    instance.mBabyGrowItemsAdapter = mBabyGrowItemsAdapterProvider.get();
  }
}
