/*
 * Declares the PerFragment-scoped component behind DaggerWeightFragmentComponent; inject fills a
 * WeightFragment after the Builder has received a WeightFragmentModule and an
 * ApplicationComponent.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.injector.modules.WeightFragmentModule;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.WeightFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {WeightFragmentModule.class}
)
public interface WeightFragmentComponent {
    void inject(WeightFragment weightFragment);
}
