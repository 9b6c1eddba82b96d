/*
 * Fills a RecoderGrowAcitivity's injected fields from two providers: the presenter goes through
 * the base activity's helper, and the adapter is taken straight from its provider. injectMembers
 * rejects a null instance with a NullPointerException; the constructor asserts check the providers
 * only when assertions are enabled.
 */
package com.bravolio.kindergarten.module.growfragment.recoderGrow;

import com.bravolio.kindergarten.module.adapter.RecoderGrowAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoderGrowAcitivity_MembersInjector implements MembersInjector<RecoderGrowAcitivity> {
  private final Provider<IRecoderGrowPresenter> mPresenterProvider;
  private final Provider<RecoderGrowAdapter> recoderGrowAdapterProvider;
  
  public RecoderGrowAcitivity_MembersInjector(
      Provider<IRecoderGrowPresenter> mPresenterProvider,
      Provider<RecoderGrowAdapter> recoderGrowAdapterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert recoderGrowAdapterProvider != null;
    this.recoderGrowAdapterProvider = recoderGrowAdapterProvider;
  }
  
  public static MembersInjector<RecoderGrowAcitivity> create(
      Provider<IRecoderGrowPresenter> mPresenterProvider,
      Provider<RecoderGrowAdapter> recoderGrowAdapterProvider) {
    return new RecoderGrowAcitivity_MembersInjector(
        mPresenterProvider, recoderGrowAdapterProvider);
  }

  @Override
  public void injectMembers(RecoderGrowAcitivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base helper handles the presenter first, then the adapter is set; each get() call
    // supplies the value.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.recoderGrowAdapter = recoderGrowAdapterProvider.get();
  }
  
  /**
   * Sets only the adapter, leaving the presenter untouched.
   */
  public static void injectRecoderGrowAdapter(
      RecoderGrowAcitivity instance, Provider<RecoderGrowAdapter> recoderGrowAdapterProvider) {
    instance.recoderGrowAdapter = recoderGrowAdapterProvider.get();
  }
}
