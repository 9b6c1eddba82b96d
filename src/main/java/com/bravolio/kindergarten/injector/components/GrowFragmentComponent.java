/*
 * Declares a PerFragment-scoped Dagger component that injects GrowFragment, resolving its members
 * from GrowFragmentModule and the ApplicationComponent it lists as a dependency.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.injector.modules.GrowFragmentModule;
import com.bravolio.kindergarten.module.fragment.GrowFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {GrowFragmentModule.class}
)
public interface GrowFragmentComponent {
    void inject(GrowFragment growFragment);
}
