/*
 * Wraps TodayLearnModule so Dagger can get its BaseQuickAdapter through get(), which calls
 * provideAdapter() each time and stores nothing.
 */
package com.bravolio.kindergarten.injector.modules;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TodayLearnModule_ProvideAdapterFactory implements Factory<BaseQuickAdapter> {
  private final TodayLearnModule module;

  public TodayLearnModule_ProvideAdapterFactory(TodayLearnModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {  
    // Any null from the module stops here with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(TodayLearnModule module) {  
    return new TodayLearnModule_ProvideAdapterFactory(module);
  }
}
