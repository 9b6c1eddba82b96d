/*
 * Declares an Activity-scoped component, built on ApplicationComponent and BabyListModule, that
 * fills the injected members of BabyListActivity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.BabyListModule;
import com.bravolio.kindergarten.module.BabyListActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {BabyListModule.class})
public interface BabyListComponent {
    // The activity's injected fields stay unset until this is called with it.
    void inject(BabyListActivity babyListActivity);
}
