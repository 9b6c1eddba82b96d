/*
 * Fills FindFragment's injected fields from three providers: the presenter through the base
 * fragment's helper, and the two adapters directly. Instances are built through create.
 * injectMembers rejects a null fragment before it touches any field. The two static methods each
 * set a single adapter field from its provider.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.adapter.FindFragmentItemsAdapter;
import com.bravolio.kindergarten.module.adapter.InfomartrionItemsAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment_MembersInjector;
import com.bravolio.kindergarten.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindFragment_MembersInjector implements MembersInjector<FindFragment> {
  private final Provider<IBasePresenter> mPresenterProvider;
  private final Provider<FindFragmentItemsAdapter> fragmentItemsAdapterProvider;
  private final Provider<InfomartrionItemsAdapter> infomartrionItemsAdapterProvider;

  public FindFragment_MembersInjector(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<FindFragmentItemsAdapter> fragmentItemsAdapterProvider,
      Provider<InfomartrionItemsAdapter> infomartrionItemsAdapterProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert fragmentItemsAdapterProvider != null;
    this.fragmentItemsAdapterProvider = fragmentItemsAdapterProvider;
    assert infomartrionItemsAdapterProvider != null;
    this.infomartrionItemsAdapterProvider = infomartrionItemsAdapterProvider;
  }

  public static MembersInjector<FindFragment> create(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<FindFragmentItemsAdapter> fragmentItemsAdapterProvider,
      Provider<InfomartrionItemsAdapter> infomartrionItemsAdapterProvider) {
    return new FindFragment_MembersInjector(
        mPresenterProvider, fragmentItemsAdapterProvider, infomartrionItemsAdapterProvider);
  }

  @Override
  public void injectMembers(FindFragment instance) {
    // Fails at once with a clear message, so no field is left half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is declared on the base fragment, so its injection goes through that
    // class's helper.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // Each get() call asks the provider again; whether it returns a shared or a new adapter
    // depends on the provider's scope.
    instance.fragmentItemsAdapter = fragmentItemsAdapterProvider.get();
    instance.infomartrionItemsAdapter = infomartrionItemsAdapterProvider.get();
  }

  /**
   * Sets the grid adapter field on its own, without touching the presenter or the news adapter.
   */
  public static void injectFragmentItemsAdapter(
      FindFragment instance, Provider<FindFragmentItemsAdapter> fragmentItemsAdapterProvider) {
    instance.fragmentItemsAdapter = fragmentItemsAdapterProvider.get();
  }

  public static void injectInfomartrionItemsAdapter(
      FindFragment instance, Provider<InfomartrionItemsAdapter> infomartrionItemsAdapterProvider) {
    instance.infomartrionItemsAdapter = infomartrionItemsAdapterProvider.get();
  }
}
