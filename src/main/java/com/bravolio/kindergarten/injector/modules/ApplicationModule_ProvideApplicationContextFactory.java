/*
 * Adapts ApplicationModule to Dagger's Factory interface: create or the constructor binds one
 * module, and get forwards to provideApplicationContext with a null check.
 */
package com.bravolio.kindergarten.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for the application context on every get().
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {  
    // The assert only runs when the JVM enables assertions; otherwise a null module is stored and
    // the first get() fails with NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
