/*
 * Declares an Activity-scoped component, built on ApplicationComponent and BabyInfoModule, that
 * fills the injected members of BabyInfoActivity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.BabyInfoModule;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BabyInfoActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {BabyInfoModule.class})
public interface BabyInfoComponent {
    // The activity's injected fields stay unset until this is called with it.
    void inject(BabyInfoActivity babyInfoActivity);
}
