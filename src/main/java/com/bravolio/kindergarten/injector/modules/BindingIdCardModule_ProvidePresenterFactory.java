/*
 * Supplies BindingIdCardPresenter instances by delegating to the BindingIdCardModule given to
 * create; the factory stores nothing else.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.mainfragment.babyInfo.BindingIdCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingIdCardModule_ProvidePresenterFactory implements Factory<BindingIdCardPresenter> {
  private final BindingIdCardModule module;

  public BindingIdCardModule_ProvidePresenterFactory(BindingIdCardModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BindingIdCardPresenter get() {  
    // Each get() calls providePresenter anew, so sharing one presenter needs a wrapper such as
    // DoubleCheck; a null presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindingIdCardPresenter> create(BindingIdCardModule module) {  
    return new BindingIdCardModule_ProvidePresenterFactory(module);
  }
}
