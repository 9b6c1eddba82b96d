/*
 * Exposes HeightFragmentModule.providePresenter, typed as IWHeightFragmentPresenter, as a Dagger
 * Factory bound to one module instance.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.growfragment.wheight.fragment.IWHeightFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeightFragmentModule_ProvidePresenterFactory implements Factory<IWHeightFragmentPresenter> {
  private final HeightFragmentModule module;

  public HeightFragmentModule_ProvidePresenterFactory(HeightFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IWHeightFragmentPresenter get() {  
    // The module's presenter is returned unchanged; a null return throws NullPointerException with
    // the message below, and nothing is stored between calls.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWHeightFragmentPresenter> create(HeightFragmentModule module) {  
    return new HeightFragmentModule_ProvidePresenterFactory(module);
  }
}
