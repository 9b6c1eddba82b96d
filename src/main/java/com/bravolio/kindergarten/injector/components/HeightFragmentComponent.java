/*
 * Declares a PerFragment-scoped Dagger component for HeightFragment, whose bindings come from
 * HeightFragmentModule and from what the ApplicationComponent dependency exposes.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.injector.modules.HeightFragmentModule;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.HeightFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {HeightFragmentModule.class}
)
public interface HeightFragmentComponent {
    void inject(HeightFragment heightFragment);
}
