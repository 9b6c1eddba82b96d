/*
 * Provides IEditBabyNamePresenter on demand: create wraps an EditBabyNameModule, and get asks it
 * for a presenter, rejecting null.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.module.mainfragment.babyInfo.IEditBabyNamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditBabyNameModule_ProvidePresenterFactory implements Factory<IEditBabyNamePresenter> {
  private final EditBabyNameModule module;

  public EditBabyNameModule_ProvidePresenterFactory(EditBabyNameModule module) {  
    // With assertions disabled this check is skipped, so a null module is kept and get() later
    // fails with NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public IEditBabyNamePresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IEditBabyNamePresenter> create(EditBabyNameModule module) {  
    return new EditBabyNameModule_ProvidePresenterFactory(module);
  }
}
