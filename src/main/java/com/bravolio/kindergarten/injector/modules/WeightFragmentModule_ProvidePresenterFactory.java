/*
 * Serves IWHeightFragmentPresenter to Dagger from WeightFragmentModule by passing every get() to
 * providePresenter(). The module is the only state and is fixed at construction.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.growfragment.wheight.fragment.IWHeightFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeightFragmentModule_ProvidePresenterFactory implements Factory<IWHeightFragmentPresenter> {
  private final WeightFragmentModule module;

  public WeightFragmentModule_ProvidePresenterFactory(WeightFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IWHeightFragmentPresenter get() {  
    // Throws NullPointerException with this message when providePresenter() returns null;
    // otherwise it returns the module's object as is.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWHeightFragmentPresenter> create(WeightFragmentModule module) {  
    return new WeightFragmentModule_ProvidePresenterFactory(module);
  }
}
