/*
 * Wraps AskLeaveModule as a Dagger Factory of IAskLeavePresenter: the module is bound once through
 * create or the constructor, and each get() delegates to providePresenter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.mainfragment.askLeave.IAskLeavePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AskLeaveModule_ProvidePresenterFactory implements Factory<IAskLeavePresenter> {
  private final AskLeaveModule module;

  public AskLeaveModule_ProvidePresenterFactory(AskLeaveModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IAskLeavePresenter get() {  
    // No caching here: a null from the module becomes a NullPointerException carrying the message
    // below instead of a null return.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAskLeavePresenter> create(AskLeaveModule module) {  
    return new AskLeaveModule_ProvidePresenterFactory(module);
  }
}
