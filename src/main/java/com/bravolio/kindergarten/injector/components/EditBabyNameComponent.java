/*
 * Declares a PerActivity-scoped Dagger component that injects EditBabyNameActivity, taking
 * bindings from EditBabyNameModule and from the ApplicationComponent it depends on.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.EditBabyNameModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = EditBabyNameModule.class)
public interface EditBabyNameComponent {
    void inject(EditBabyNameActivity activity);
}
