/*
 * Acts as a Factory<IGrowFragmentPresenter> over GrowFragmentModule, keeping the module from
 * create and delegating each get() to providePresenter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.fragment.IGrowFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrowFragmentModule_ProvidePresenterFactory implements Factory<IGrowFragmentPresenter> {
  private final GrowFragmentModule module;

  public GrowFragmentModule_ProvidePresenterFactory(GrowFragmentModule module) {  
    // Runs only when assertions are enabled; without them a null module slips through here and the
    // failure moves to the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IGrowFragmentPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGrowFragmentPresenter> create(GrowFragmentModule module) {  
    return new GrowFragmentModule_ProvidePresenterFactory(module);
  }
}
