/*
 * Dagger Factory that produces IAddStudentRelative values by calling
 * AddAccountModule.AddAccountModulePresenter() on every get(). It holds only the module reference.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.growfragment.manageaccount.IAddStudentRelative;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAccountModule_AddAccountModulePresenterFactory implements Factory<IAddStudentRelative> {
  private final AddAccountModule module;

  public AddAccountModule_AddAccountModulePresenterFactory(AddAccountModule module) {  
    // The assert runs only when JVM assertions are enabled; otherwise a null module is stored and
    // fails later, on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IAddStudentRelative get() {  
    // Preconditions.checkNotNull turns a null presenter into a NullPointerException with the
    // message below, so null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.AddAccountModulePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAddStudentRelative> create(AddAccountModule module) {  
    return new AddAccountModule_AddAccountModulePresenterFactory(module);
  }
}
