/*
 * Declares a PerActivity-scoped Dagger component with one inject method for MainActivity, built
 * from MainActivityModule and an ApplicationComponent dependency.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.MainActivityModule;
import com.bravolio.kindergarten.module.MainActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {MainActivityModule.class}
)
public interface MainActivityComponent {
    void inject(MainActivity mainActivity);
}
