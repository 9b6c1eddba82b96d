/*
 * Declares a PerFragment-scoped Dagger component whose inject method fills MainFragment's members
 * from MainFragmentModule and the ApplicationComponent dependency.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.injector.modules.MainFragmentModule;
import com.bravolio.kindergarten.module.fragment.MainFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {MainFragmentModule.class}
)
public interface MainFragmentComponent {
    void inject(MainFragment mainFragment);
}
