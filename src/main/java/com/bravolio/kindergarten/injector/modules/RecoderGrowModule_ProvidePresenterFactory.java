/*
 * Supplies IRecoderGrowPresenter to Dagger by handing each get() to the held RecoderGrowModule's
 * providePresenter(). create() is the static way to build one around a module.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.growfragment.recoderGrow.IRecoderGrowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecoderGrowModule_ProvidePresenterFactory implements Factory<IRecoderGrowPresenter> {
  private final RecoderGrowModule module;

  public RecoderGrowModule_ProvidePresenterFactory(RecoderGrowModule module) {  
    // The assert checks only when the JVM runs with assertions enabled; otherwise a null module
    // shows up later, on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IRecoderGrowPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRecoderGrowPresenter> create(RecoderGrowModule module) {  
    return new RecoderGrowModule_ProvidePresenterFactory(module);
  }
}
